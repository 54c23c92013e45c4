package com.zenvavio.prayertime.settings;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import a7.AyahDataRecord;
import a9.Logger;
import app.settings.DatabaseProvider;
import de.ObjectFormatter;
import la.DatabaseAccess;
import app.util2.PrayerUtils;
import uf.HijriCalculator;
import vf.HijriDate2;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.scene.notificationsetting.ItemSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;

import u4.PreferenceDialogBase;

/**
 * Dialog that moves today's Hijri date up to two days either way and stores the shift against a
 * Hijri year and month.
 */
public class HijriAdjustmentFragment extends PreferenceDialogBase {

    public Spinner todaySpinner;
    public Spinner tomorrowSpinner;

    public HijriCalculator hijriCalculator;
    public LocalDate today;
    public List adjustments;
    public ArrayList tomorrowChoices;
    public boolean monthLengthOverride = false;

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        todaySpinner = (Spinner) view.findViewById(R.id.today_hijri_adjustment_spinner);
        tomorrowSpinner = (Spinner) view.findViewById(R.id.tomorrow_hijri_adjustment_spinner);

        today = new LocalDate();
        hijriCalculator = new HijriCalculator(new DatabaseAccess(DatabaseProvider.getInstance(getContext()), 24));
        HijriDate2 todaysHijri = hijriCalculator.toHijri(today);
        Logger.log(new Object[]{new ObjectFormatter().format(todaysHijri)});
        HijriDate2 yesterday = todaysHijri.previousDay();

        // Index 2 is today, and index i lies i - 2 days away. Index 0 is two days earlier and
        // index 4 is two days later.
        HijriDate2[] choices = new HijriDate2[5];
        choices[0] = yesterday.previousDay();
        choices[1] = yesterday;
        choices[2] = todaysHijri;
        choices[3] = todaysHijri.nextDay();
        choices[4] = choices[3].nextDay();

        // When another offered day is the 30th, check whether that month really has 30 days.
        for (int i = 0; i < 5; i++) {
            // The flag is reassigned on every match, so the last non-today day-30 entry decides
            // it. It is true when the Gregorian date at that offset also converts to day 30.
            if (choices[i].getDay() == 30 && i != 2)  {
                HijriDate2 nearestHijri = hijriCalculator.toHijri(today.plusDays(i - 2));
                monthLengthOverride = (nearestHijri.getDay() == 30);
            }
        }

        adjustments = Arrays.asList(choices);
        int position = 0;
        String[] labels = new String[5];

        for (HijriDate2 choice : (List<HijriDate2>) adjustments) {
            labels[position] = PrayerUtils.formatHijriDate(getContext(), choice);
            position++;
        }

        ArrayAdapter spinnerAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, labels);

        todaySpinner.setAdapter(spinnerAdapter);
        // Position 2 is the default and means no adjustment.
        todaySpinner.setSelection(2);
        todaySpinner.setOnItemSelectedListener(new ItemSelectedListener(this, 2));
    }

    @Override
    public final void saveAdjustments(boolean positiveResult) {
        // All writes happen in one transaction, and only when the dialog is confirmed.
        if (positiveResult) {
            DatabaseProvider provider = DatabaseProvider.getInstance(getContext());
            SQLiteDatabase database = provider.getWritableDatabase();
            AyahDataRecord dataSource = new AyahDataRecord(database);
            database.beginTransaction();

            int adjustmentPos = todaySpinner.getSelectedItemPosition();
            if (adjustmentPos != 2) {
                HijriDate2 adjustment = (HijriDate2) adjustments.get(adjustmentPos);
                HijriDate2 todaysHijri = (HijriDate2) adjustments.get(2);
                todaysHijri.getYear();
                adjustment.getYear();
                Logger.log(new Object[0]);
                // A day 30 the month does not have is saved as -1 against the month of the
                // following day.
                if (adjustment.getDay() == 30 && !monthLengthOverride) {
                    adjustment = adjustment.nextDay();
                    dataSource.saveAdjustment(adjustment.getYear(), adjustment.getMonth(), -1);
                } else {
                    // diff ranges from -2 to 2. For example, position 4 gives +2.
                    int diff = adjustmentPos - 2;
                    // Crossing into another month changes the saved offset. Position 0 saves -1
                    // against the chosen month, and position 4 saves +1 against today's month.
                    if (todaysHijri.getMonth() != adjustment.getMonth() && !monthLengthOverride) {
                        if (diff < 0) {
                            dataSource.saveAdjustment(adjustment.getYear(), adjustment.getMonth(), adjustmentPos - 1);
                        } else {
                            dataSource.saveAdjustment(todaysHijri.getYear(), todaysHijri.getMonth(), adjustmentPos - 3);
                        }
                    } else {
                        dataSource.saveAdjustment(adjustment.getYear(), adjustment.getMonth(), diff);
                    }
                }
            }

            // Index 1 is the second tomorrow option. A day 30 without the override saves -1
            // against its month, and a day 1 with the override saves +1.
            if (tomorrowChoices.size() == 2) {
                int tomorrowPos = tomorrowSpinner.getSelectedItemPosition();
                HijriDate2 tomorrowAdjustment = (HijriDate2) tomorrowChoices.get(tomorrowPos);
                if (tomorrowAdjustment.getDay() == 30 && !monthLengthOverride) {
                    tomorrowAdjustment = (HijriDate2) tomorrowChoices.get(1);
                    dataSource.saveAdjustment(tomorrowAdjustment.getYear(), tomorrowAdjustment.getMonth(), -1);
                } else if (tomorrowAdjustment.getDay() == 1 && monthLengthOverride) {
                    dataSource.saveAdjustment(tomorrowAdjustment.getYear(), tomorrowAdjustment.getMonth(), 1);
                }
            }

            database.setTransactionSuccessful();
            database.endTransaction();
        }


    }
}

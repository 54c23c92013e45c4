/*
 * A preference dialog that lets the user move today's Hijri date up to two days either way and,
 * near the end of a month, pick what tomorrow's date will be; on confirm it stores month
 * corrections through HijriCorrectionDao. onBindDialogView builds five candidate dates around
 * today's calculated Hijri date, fills the today spinner with them and hooks selection to
 * showTomorrowChoices, which rebuilds the tomorrow spinner. onDialogClosed maps both spinner
 * positions back through the shared adjustments and tomorrowChoices lists and the
 * monthLengthOverride flag. All of that state is set during binding and selection, so it must
 * exist before the dialog closes.
 */
package com.zenvavio.prayertime.settings;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.preference.PreferenceDialogFragmentCompat;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.database.DatabaseHelper;
import com.zenvavio.prayertime.database.HijriCorrectionDao;
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjusted;
import com.zenvavio.prayertime.module.hijri.domain.HijriAdjustmentFromDb;
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri;
import com.zenvavio.prayertime.module.hijri.util.HijriUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;

import timber.log.Timber;

public class HijriAdjustmentFragment extends PreferenceDialogFragmentCompat {

    /**
     * Offers the five candidate dates; position 2 is today's date as currently calculated.
     */
    public Spinner todaySpinner;
    public Spinner tomorrowSpinner;

    public HijriAdjusted hijriCalculator;
    public LocalDate today;
    /**
     * The five candidates in order, so index i is today shifted by i - 2 days; spinner positions
     * index straight into it.
     */
    public List adjustments;
    /**
     * Holds one or two dates and is rebuilt on every today selection.
     */
    public ArrayList tomorrowChoices;
    /**
     * True when a day-30 candidate is also day 30 in the calculation for that Gregorian day. It
     * stays false when no candidate is the 30th.
     */
    public boolean monthLengthOverride = false;

    @Override
    protected final void onBindDialogView(View view) {
        super.onBindDialogView(view);
        todaySpinner = (Spinner) view.findViewById(R.id.today_hijri_adjustment_spinner);
        tomorrowSpinner = (Spinner) view.findViewById(R.id.tomorrow_hijri_adjustment_spinner);

        today = new LocalDate();
        // The calculator reads stored corrections, so todaysHijri already reflects earlier
        // adjustments.
        hijriCalculator = new HijriAdjusted(new HijriAdjustmentFromDb(DatabaseHelper.getInstance(getContext())));
        Hijri todaysHijri = hijriCalculator.getHijri(today);
        Timber.d("Today's Hijri date: %s", todaysHijri);
        Hijri yesterday = todaysHijri.getYesterdayFlattened();

        // Stepping one day at a time from today, e.g. today the 15th gives 13, 14, 15, 16, 17.
        Hijri[] choices = new Hijri[5];
        choices[0] = yesterday.getYesterdayFlattened();
        choices[1] = yesterday;
        choices[2] = todaysHijri;
        choices[3] = todaysHijri.getTomorrowFlattened();
        choices[4] = choices[3].getTomorrowFlattened();

        // When another offered day is the 30th, check whether that month really has 30 days.
        for (int i = 0; i < 5; i++) {
            // Index 2 is skipped because it is the calculated date itself. When several candidates
            // are the 30th, the last one checked sets the flag.
            if (choices[i].getDay() == 30 && i != 2)  {
                // i - 2 turns the index into a day offset: index 0 is two days back and index 4 is
                // two days ahead.
                Hijri nearestHijri = hijriCalculator.getHijri(today.plusDays(i - 2));
                monthLengthOverride = (nearestHijri.getDay() == 30);
            }
        }

        adjustments = Arrays.asList(choices);
        int position = 0;
        String[] labels = new String[5];

        // Labels are filled in list order, so label position equals the index in adjustments.
        for (Hijri choice : (List<Hijri>) adjustments) {
            labels[position] = HijriUtil.INSTANCE.getHijriDateString(getContext(), choice);
            position++;
        }

        ArrayAdapter spinnerAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, labels);

        todaySpinner.setAdapter(spinnerAdapter);
        // Preselects position 2, which means no change.
        todaySpinner.setSelection(2);
        todaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int itemPosition, long id) {
                showTomorrowChoices();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Offers the day after the chosen today; when that today is the 29th, the day after it as
     * well (the month may have 29 or 30 days), preselected unless the month is known to have 30.
     */
    public final void showTomorrowChoices() {
        // The selected position indexes adjustments directly.
        Hijri firstDate = (Hijri) adjustments.get(todaySpinner.getSelectedItemPosition());
        tomorrowChoices = new ArrayList();
        Hijri nextDate = firstDate.getTomorrowFlattened();
        tomorrowChoices.add(nextDate);
        // After a 29th the month may end or go on to a 30th, so a second date is offered.
        if (firstDate.getDay() == 29) {
            tomorrowChoices.add(nextDate.getTomorrowFlattened());
        }
        String[] labels = new String[tomorrowChoices.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = HijriUtil.INSTANCE.getHijriDateString(getContext(), (Hijri) tomorrowChoices.get(i));
        }
        tomorrowSpinner.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, labels));
        // Without a confirmed 30-day month the later date, index 1, is preselected; otherwise the
        // adapter keeps its default first entry.
        if (firstDate.getDay() == 29 && !monthLengthOverride) {
            tomorrowSpinner.setSelection(1);
        }
    }

    @Override
    public final void onDialogClosed(boolean positiveResult) {
        // A cancelled dialog writes nothing.
        if (positiveResult) {
            DatabaseHelper provider = DatabaseHelper.getInstance(getContext());
            SQLiteDatabase database = provider.getWritableDatabase();
            HijriCorrectionDao dataSource = new HijriCorrectionDao(database);
            // All corrections from this dialog are committed together by setTransactionSuccessful
            // and endTransaction below.
            database.beginTransaction();

            int adjustmentPos = todaySpinner.getSelectedItemPosition();
            // Position 2 means today was left as calculated, so no today correction is stored.
            if (adjustmentPos != 2) {
                Hijri adjustment = (Hijri) adjustments.get(adjustmentPos);
                Hijri todaysHijri = (Hijri) adjustments.get(2);
                todaysHijri.getYear();
                adjustment.getYear();
                Timber.d("Hijri adjustment %s -> %s", todaysHijri, adjustment);
                // An unconfirmed 30th stores -1 under the year and month of the day after it.
                if (adjustment.getDay() == 30 && !monthLengthOverride) {
                    adjustment = adjustment.getTomorrowFlattened();
                    dataSource.updateCorrection(adjustment.getYear(), adjustment.getMonth(), -1);
                } else {
                    // diff runs from -2 to 2 and is never 0 here.
                    int diff = adjustmentPos - 2;
                    // When the candidate lies in another month the offset is recomputed. Going
                    // back, position 0 stores -1 and position 1 stores 0 for the earlier month;
                    // going forward, position 3 stores 0 and position 4 stores 1 for today's
                    // month.
                    if (todaysHijri.getMonth() != adjustment.getMonth() && !monthLengthOverride) {
                        if (diff < 0) {
                            dataSource.updateCorrection(adjustment.getYear(), adjustment.getMonth(), adjustmentPos - 1);
                        } else {
                            dataSource.updateCorrection(todaysHijri.getYear(), todaysHijri.getMonth(), adjustmentPos - 3);
                        }
                    } else {
                        // Within the same month the raw offset is stored, e.g. position 0 stores
                        // -2 and position 4 stores 2.
                        dataSource.updateCorrection(adjustment.getYear(), adjustment.getMonth(), diff);
                    }
                }
            }

            // A tomorrow correction is only possible when two choices were offered, i.e. the
            // chosen today was the 29th.
            if (tomorrowChoices.size() == 2) {
                int tomorrowPos = tomorrowSpinner.getSelectedItemPosition();
                Hijri tomorrowAdjustment = (Hijri) tomorrowChoices.get(tomorrowPos);
                // Picking a 30th that is not confirmed stores -1 under the year and month of the
                // second choice.
                if (tomorrowAdjustment.getDay() == 30 && !monthLengthOverride) {
                    tomorrowAdjustment = (Hijri) tomorrowChoices.get(1);
                    dataSource.updateCorrection(tomorrowAdjustment.getYear(), tomorrowAdjustment.getMonth(), -1);
                } else if (tomorrowAdjustment.getDay() == 1 && monthLengthOverride) {
                    dataSource.updateCorrection(tomorrowAdjustment.getYear(), tomorrowAdjustment.getMonth(), 1);
                }
            }

            database.setTransactionSuccessful();
            database.endTransaction();
        }


    }
}

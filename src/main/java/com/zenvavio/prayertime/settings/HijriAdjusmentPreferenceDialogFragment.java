/*
 * Lets the user correct the Hijri date shown for today and, where needed, for tomorrow, and stores
 * the result as per-month corrections. onBindDialogView fixes today's Gregorian date, builds five
 * candidate Hijri dates centred on the adjusted date for today, and fills the first spinner. Every
 * selection there rebuilds the second spinner from the chosen date. monthIsThirty is set while the
 * candidates are built and steers both the tomorrow preselection and which correction is written.
 * onDialogClosed acts only on a positive result, turning the two spinner positions into
 * HijriCorrectionDao.updateCorrection calls inside one database transaction.
 */
package com.zenvavio.prayertime.settings;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.preference.PreferenceDialogFragmentCompat;

import com.google.gson.Gson;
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

public class HijriAdjusmentPreferenceDialogFragment extends PreferenceDialogFragmentCompat {

    /**
     * Position of today's adjusted date in the five-entry candidate list; position minus this
     * value is the offset in days, so 0 is two days back and 4 is two days ahead.
     */
    private static final int TODAY_INDEX = 2;
    private Spinner todaySpinner;
    private Spinner tomorrowSpinner;
    /**
     * Filled once per bind with exactly five entries in spinner order, so a spinner position is a
     * direct index into it.
     */
    private List<Hijri> todayHijriChoices;
    /**
     * One or two entries, rebuilt by updateTomorrowSpinner on each today selection; onDialogClosed
     * reads it, so it depends on that listener having run.
     */
    private List<Hijri> tomorrowHijriChoices;
    private LocalDate today;
    private HijriAdjusted hijriAdjusted;
    /**
     * True when a candidate other than today shows day 30 and the adjusted calendar also gives day
     * 30 for that same Gregorian day; otherwise it stays false, and the last matching candidate
     * decides.
     */
    private boolean monthIsThirty = false;

    /**
     * Returns a new instance for this PreferenceDialogFragment.
     *
     * @param key Key of the Preference to get configured values from
     * @return A new instance of HijriAdjusmentPreferenceDialogFragment.
     */
    public static HijriAdjusmentPreferenceDialogFragment newInstance(String key) {
        HijriAdjusmentPreferenceDialogFragment fragment = new HijriAdjusmentPreferenceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEY, key);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The system calls this when it's time to bind the dialog view to the display.
     *
     * @param view The dialog view
     */
    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        todaySpinner = view.findViewById(R.id.today_hijri_adjustment_spinner);
        tomorrowSpinner = view.findViewById(R.id.tomorrow_hijri_adjustment_spinner);

        // Captured once per bind, so the candidates and the day offsets in initTodayHijriChoices
        // refer to this date even if the dialog stays open past midnight.
        today = LocalDate.now();

        // The today candidate comes from adjustments read through the database helper, so
        // corrections saved earlier are already applied.
        hijriAdjusted = new HijriAdjusted(new HijriAdjustmentFromDb(DatabaseHelper.getInstance(getContext())));

        // Must run before generateTodayChoices, which reads todayHijriChoices.
        initTodayHijriChoices();

        ArrayAdapter todaySpinnerAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, generateTodayChoices());
        todaySpinner.setAdapter(todaySpinnerAdapter);
        // Preselects today's adjusted date at TODAY_INDEX, so leaving this spinner untouched
        // writes no correction for today.
        todaySpinner.setSelection(2);

        todaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateTomorrowSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initTodayHijriChoices() {
        Hijri[] choices = new Hijri[5];
        Hijri hijri = hijriAdjusted.getHijri(today);
        Timber.d("todayHijri:%s", new Gson().toJson(hijri));
        // Indices 0 to 4 become today minus two days through today plus two days, each neighbour
        // built from the adjacent entry.
        choices[2] = hijri;
        choices[1] = hijri.getYesterdayFlattened();
        choices[0] = choices[1].getYesterdayFlattened();

        choices[3] = hijri.getTomorrowFlattened();
        choices[4] = choices[3].getTomorrowFlattened();

        for (int i = 0; i < 5; i++) {
            // Today is skipped because its day already comes from hijriAdjusted; for another
            // candidate showing day 30, say index 4, the adjusted date for today plus 2 days is
            // checked for day 30 as well.
            if (choices[i].getDay() == 30 && i != TODAY_INDEX) {
                LocalDate day = today.plusDays(i - 2);
                monthIsThirty = hijriAdjusted.getHijri(day).getDay() == 30;
            }
        }

        todayHijriChoices = Arrays.asList(choices);
    }

    private void updateTomorrowSpinner() {
        Hijri selectedTodayHijri = todayHijriChoices.get(todaySpinner.getSelectedItemPosition());
        Timber.d("selectedTodayHijri:" + new Gson().toJson(selectedTodayHijri).toString());
        tomorrowHijriChoices = new ArrayList<>();
        Hijri tomorrowHijri = selectedTodayHijri.getTomorrowFlattened();
        tomorrowHijriChoices.add(tomorrowHijri);
        // After day 29 the next day may be day 30 or the start of the next month, so a second
        // entry, the day after the first one, is offered; onDialogClosed treats entry 1 as the
        // first of the month.
        if (selectedTodayHijri.getDay() == 29) {
            tomorrowHijriChoices.add(tomorrowHijri.getTomorrowFlattened());
        }

        String[] hijriArr = new String[tomorrowHijriChoices.size()];
        for (int i = 0; i < hijriArr.length; i++) {
            hijriArr[i] = HijriUtil.getHijriDateString(getContext(), tomorrowHijriChoices.get(i));
        }
        // A fresh adapter starts at position 0, which stays selected unless the check below moves
        // it.
        tomorrowSpinner.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, hijriArr));


        // Unless the month is known to have 30 days, a day-29 selection preselects entry 1, the
        // date after the first tomorrow entry.
        if (selectedTodayHijri.getDay() == 29 && !monthIsThirty) {
            tomorrowSpinner.setSelection(1);
        }
    }

    private String[] generateTodayChoices() {
        // Sized 5 to match todayHijriChoices, so each label's position lines up with its list
        // index.
        String[] choiceArr = new String[5];
        int i = 0;
        for (Hijri choice : todayHijriChoices) {
            choiceArr[i++] = HijriUtil.getHijriDateString(getContext(), choice);
        }
        return choiceArr;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            SQLiteDatabase db = DatabaseHelper.getInstance(getContext()).getWritableDatabase();
            HijriCorrectionDao hijriCorrectionDao = new HijriCorrectionDao(db);

            // All corrections below are written in this one transaction and committed together,
            // because setTransactionSuccessful is called before endTransaction.
            db.beginTransaction();

            int todaySelectedItemPosition = todaySpinner.getSelectedItemPosition();
            // Position 2 keeps today's date, so no today correction is written.
            if (todaySelectedItemPosition != TODAY_INDEX) {
                Hijri selectedTodayHijri = todayHijriChoices.get(todaySelectedItemPosition);
                Hijri todayHijri = todayHijriChoices.get(TODAY_INDEX);
                Timber.d("todayHijri:" + todayHijri.getYear() + "-" + todayHijri.getMonth() + "-" + todayHijri.getDay() + " | " + selectedTodayHijri.getYear() + "-" + selectedTodayHijri.getMonth() + "-" + selectedTodayHijri.getDay());
                // Choosing day 30 for a month not known to have 30 days stores -1 under the year
                // and month of the day after it.
                if (selectedTodayHijri.getDay() == 30 && !monthIsThirty) {
                    Hijri tomorrowHijri = selectedTodayHijri.getTomorrowFlattened();
                    hijriCorrectionDao.updateCorrection(tomorrowHijri.getYear(), tomorrowHijri.getMonth(), -1);
                } else if (todayHijri.getMonth() != selectedTodayHijri.getMonth() && !monthIsThirty) {
                    // Selected date lies in another month than today's: position 0 stores -1 and
                    // position 1 stores 0 for the selected month, while position 3 stores 0 and
                    // position 4 stores 1 for today's month.
                    int correction = todaySelectedItemPosition - TODAY_INDEX;
                    if (correction < 0) {
                        hijriCorrectionDao.updateCorrection(selectedTodayHijri.getYear(), selectedTodayHijri.getMonth(), todaySelectedItemPosition - 1);
                    } else {
                        hijriCorrectionDao.updateCorrection(todayHijri.getYear(), todayHijri.getMonth(), correction - 1);
                    }

                } else {
                    // Otherwise the raw offset is stored for the selected month, e.g. position 1
                    // stores -1 and position 4 stores 2.
                    hijriCorrectionDao.updateCorrection(selectedTodayHijri.getYear(), selectedTodayHijri.getMonth(), todaySelectedItemPosition - TODAY_INDEX);
                }
            }

            // Tomorrow only adds a correction when two entries were offered, that is after a
            // day-29 selection.
            if (tomorrowHijriChoices.size() == 2) {
                Hijri tomorrowHijri = tomorrowHijriChoices.get(tomorrowSpinner.getSelectedItemPosition());

                // Day 30 picked while the month is not known to have 30 days stores -1 for the
                // month of entry 1.
                if (tomorrowHijri.getDay() == 30 && !monthIsThirty) {
                    Hijri monthFirstHijri = tomorrowHijriChoices.get(1);
                    hijriCorrectionDao.updateCorrection(monthFirstHijri.getYear(), monthFirstHijri.getMonth(), -1);
                } else if (tomorrowHijri.getDay() == 1 && monthIsThirty) {
                    hijriCorrectionDao.updateCorrection(tomorrowHijri.getYear(), tomorrowHijri.getMonth(), 1);
                }
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        }

    }
}

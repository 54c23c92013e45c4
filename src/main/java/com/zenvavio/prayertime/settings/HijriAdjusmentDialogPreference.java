/*
 * Lets the user shift today's Hijri date by up to two days either way and, at a month end, pick
 * tomorrow's date, then saves the choice as per-month corrections. onCreateDialogView builds five
 * candidate dates around today's adjusted Hijri date and fills the today spinner, and each
 * selection there rebuilds the tomorrow spinner. When OK is pressed, onDialogClosed turns the two
 * selections into corrections written through HijriCorrectionDao inside one transaction. The
 * fields todayHijriChoices, tomorrowHijriChoices and monthIsThirty are filled while the dialog is
 * open and read on close, so closing relies on the view having been created and
 * updateTomorrowSpinner having run.
 */
package com.zenvavio.prayertime.settings;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.database.DatabaseHelper;
import com.zenvavio.prayertime.database.HijriCorrectionDao;
import com.zenvavio.prayertime.lib.hijri.Hijri;
import com.zenvavio.prayertime.lib.hijri.HijriAdjusted;
import com.zenvavio.prayertime.lib.hijri.HijriAdjustmentFromDb;
import com.zenvavio.prayertime.lib.hijri.HijriUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;

public class HijriAdjusmentDialogPreference extends DialogPreference {
    /**
     * Position of today's unshifted date among the five choices: indexes 0 and 1 are two and one
     * days earlier, 3 and 4 are one and two days later.
     */
    private static final int TODAY_INDEX = 2;

    private Spinner todaySpinner;
    private Spinner tomorrowSpinner;
    private LocalDate today;
    private HijriAdjusted hijriAdjusted;
    private List<Hijri> todayHijriChoices;
    private List<Hijri> tomorrowHijriChoices;
    /**
     * Set by initTodayHijriChoices when a neighbouring day-30 candidate is confirmed by the
     * adjusted calendar; onDialogClosed uses it to decide whether a month should be shortened.
     */
    private boolean monthIsThirty = false;

    public HijriAdjusmentDialogPreference(Context context, AttributeSet attrs)  {
        super(context, attrs);
    }

    public HijriAdjusmentDialogPreference(Context context, AttributeSet attrs, int defStyle)  {
        super(context, attrs, defStyle);
    }

    @Override
    protected View onCreateDialogView() {
        LinearLayout root = new LinearLayout(getContext());

        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.prayer_time_hijri_adjusment_preference, root, false);

        todaySpinner = (Spinner) view.findViewById(R.id.today_hijri_adjustment_spinner);
        tomorrowSpinner = (Spinner) view.findViewById(R.id.tomorrow_hijri_adjustment_spinner);
        // Captured once so the candidate dates and the Gregorian offsets computed in
        // initTodayHijriChoices all refer to the same day.
        today = LocalDate.now();
        hijriAdjusted = new HijriAdjusted(new HijriAdjustmentFromDb(DatabaseHelper.getInstance(getContext())));

        // Must run before generateTodayChoices, which reads todayHijriChoices.
        initTodayHijriChoices();

        ArrayAdapter<String> todaySpinnerAdapter
                = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, generateTodayChoices());

        todaySpinner.setAdapter(todaySpinnerAdapter);

        //Initial state
        todaySpinner.setSelection(2);

        // Each selection rebuilds the tomorrow spinner, so its choices always follow from the
        // currently selected today date.
        todaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateTomorrowSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;

    }

    /**
     * Steps outward from today's adjusted date with the flattened yesterday and tomorrow helpers
     * to fill the five slots. For each non-today slot showing day 30, it converts the Gregorian
     * date at the same offset (slot 4 gives today plus 2 days) through the adjusted calendar, and
     * sets monthIsThirty to whether that also yields day 30; if several slots show 30, the last
     * one decides.
     */
    private void initTodayHijriChoices() {
        Hijri[] dateChoices = new Hijri[5];

        Hijri todayHijri = hijriAdjusted.getHijri(today);
        dateChoices[TODAY_INDEX] = todayHijri;

        Hijri yesterdayHijri = todayHijri.getYesterdayFlattened();
        dateChoices[1] = yesterdayHijri;
        dateChoices[0] = yesterdayHijri.getYesterdayFlattened();

        Hijri tomorrowHijri = todayHijri.getTomorrowFlattened();
        dateChoices[3] = tomorrowHijri;
        dateChoices[4] = tomorrowHijri.getTomorrowFlattened();

        for (int i = 0; i < dateChoices.length; i++) {
            if (dateChoices[i].getDay() == 30 && i != TODAY_INDEX) {
                LocalDate thirtyInGregorian = today.plusDays(i - TODAY_INDEX);
                Hijri hijri = hijriAdjusted.getHijri(thirtyInGregorian);

                monthIsThirty = hijri.getDay() == 30;
             }
        }

        // Arrays.asList returns a fixed-size list backed by the array, which keeps the five-slot
        // indexing used by the spinner positions.
        todayHijriChoices = Arrays.asList(dateChoices);

    }

    /**
     * Offers the day after the selected today date, plus the day after that when the selected day
     * is 29, so the user can choose between two consecutive dates at a possible month end.
     */
    private void updateTomorrowSpinner() {
       Hijri selectedTodayHijri = todayHijriChoices.get(todaySpinner.getSelectedItemPosition());
       tomorrowHijriChoices = new ArrayList<>();
       Hijri tomorrowHijri = selectedTodayHijri.getTomorrowFlattened();
       tomorrowHijriChoices.add(tomorrowHijri);
       if (selectedTodayHijri.getDay() == 29) {
           tomorrowHijriChoices.add(tomorrowHijri.getTomorrowFlattened());
       }

       String[] spinnerArray = new String[tomorrowHijriChoices.size()];

       for (int i = 0; i < spinnerArray.length; i++) {
           spinnerArray[i] = HijriUtil.getHijriDateString(getContext(), tomorrowHijriChoices.get(i));
       }

       tomorrowSpinner.setAdapter(
               new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, spinnerArray));

        // With a day-29 selection and no confirmed 30-day month, the second candidate is
        // preselected; in every other case the first one remains selected.
        if (selectedTodayHijri.getDay() == 29 && !monthIsThirty) {
            tomorrowSpinner.setSelection(1);
        }
    }

    /**
     * Returns an array of exactly five labels, matching the size of todayHijriChoices built in
     * initTodayHijriChoices.
     */
    private String[] generateTodayChoices() {
        String[] dateChoices = new String[5];

        int i = 0;
        for (Hijri hijriDay:todayHijriChoices) {
            dateChoices[i] = HijriUtil.getHijriDateString(getContext(), hijriDay);
            i++;
        }

        return dateChoices;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if(positiveResult){
            //User clicked ok
            DatabaseHelper dbHelper = DatabaseHelper.getInstance(getContext());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            HijriCorrectionDao hijriCorrectionDao = new HijriCorrectionDao(db);

            // All corrections from one OK press are committed together by setTransactionSuccessful
            // and endTransaction below.
            db.beginTransaction();

            int todaySelectedIdx = todaySpinner.getSelectedItemPosition();

            // Adjust today Hijri Date
            if (todaySelectedIdx != TODAY_INDEX) {
                // Staying at TODAY_INDEX means no shift, so no correction is written for today.
                Hijri todaySelectedHijri = todayHijriChoices.get(todaySelectedIdx);
                Hijri todayHijri = todayHijriChoices.get(TODAY_INDEX);

                // Selected day 30 while the month only has 29 days
                if (todaySelectedHijri.getDay() == 30 && !this.monthIsThirty) {
                    // Choosing day 30 in a month not confirmed as 30 days long records -1 for the
                    // month that contains the day after the selected date.
                    Hijri tomorrowOfSelected = todaySelectedHijri.getTomorrowFlattened();
                    hijriCorrectionDao.updateCorrection(tomorrowOfSelected.getYear(), tomorrowOfSelected.getMonth(), -1);
                }

                else {
                    // Offset in days from today's date: index 0 gives -2 and index 4 gives +2.
                    int adjusment = todaySelectedIdx - TODAY_INDEX;

                    // When the selected date lies in another month, one day of the offset falls on
                    // the month boundary: index 0 (-2) becomes -1 stored for the selected month,
                    // and index 4 (+2) becomes +1 stored for today's month.
                    if (todayHijri.getMonth() != todaySelectedHijri.getMonth() && !this.monthIsThirty) {

                        if (adjusment < 0) {
                            adjusment = adjusment + 1;
                            hijriCorrectionDao.updateCorrection(todaySelectedHijri.getYear(), todaySelectedHijri.getMonth(), adjusment);

                        }

                        else {
                            adjusment = adjusment - 1;
                            hijriCorrectionDao.updateCorrection(todayHijri.getYear(), todayHijri.getMonth(), adjusment);
                        }
                    }

                    else {
                        // Within the same month, or in a confirmed 30-day month, the full offset
                        // is stored for the selected date's month.
                        hijriCorrectionDao.updateCorrection(todaySelectedHijri.getYear(), todaySelectedHijri.getMonth(), adjusment);
                    }
                }

            }

            // Adjust tomorrow hijri date
            if (tomorrowHijriChoices.size() == 2) {
                // Only a day-29 selection produces two tomorrow candidates, so this is the only
                // case with a month-end choice to record.
                Hijri selectedTomorrowHijri = tomorrowHijriChoices.get(tomorrowSpinner.getSelectedItemPosition());
                if (selectedTomorrowHijri.getDay() == 30 && !this.monthIsThirty) {
                    Hijri tomorrowOfSelected = tomorrowHijriChoices.get(1);
                    // The second tomorrow candidate supplies the year and month that receive the
                    // -1 correction.
                    hijriCorrectionDao.updateCorrection(tomorrowOfSelected.getYear(), tomorrowOfSelected.getMonth(), -1);
                }

                else if (selectedTomorrowHijri.getDay() == 1 && this.monthIsThirty) {
                    // Choosing day 1 while the month was taken as 30 days long records +1 for that
                    // month.
                    hijriCorrectionDao.updateCorrection(selectedTomorrowHijri.getYear(), selectedTomorrowHijri.getMonth(), 1);
                }
            }


            db.setTransactionSuccessful();
            db.endTransaction();



        }
        // Runs after the database writes, whether the dialog was confirmed or cancelled.
        super.onDialogClosed(positiveResult);
    }
}

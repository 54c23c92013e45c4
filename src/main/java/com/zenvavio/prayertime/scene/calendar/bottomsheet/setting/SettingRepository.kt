/*
 * Builds a five-day window of Hijri dates centred on today, labels it for a settings dialog, and
 * turns the user's choice into month corrections stored in the database. generateTodayChoices
 * rebuilds the window and caches it in todayHijriChoices along with the monthIsThirty flag.
 * onDialogClosed reads both, so it relies on generateTodayChoices having run first. The
 * corrections from one dialog close are written through HijriCorrectionDao inside one transaction,
 * so either all of them are kept or none are.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.setting

import android.content.Context
import com.google.gson.Gson
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.database.HijriCorrectionDao
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService
import com.zenvavio.prayertime.module.hijri.util.HijriUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.LocalDate
import timber.log.Timber

@Singleton
class SettingRepository @Inject constructor(@ApplicationContext val context: Context) {

    companion object {
        /**
         * Slot of today in the five-entry window: slots 0 and 1 hold the two days before, and
         * slots 3 and 4 the two after.
         */
        const val TODAY_INDEX: Int = 2
    }

    @Inject
    lateinit var hijriService: HijriDateCalculatorService

    /**
     * Set by initTodayHijriChoices when a neighbouring day shown as the 30th really is the 30th
     * according to the calculator for that calendar date.
     */
    var monthIsThirty: Boolean = false
    /**
     * This is refreshed each time the choices are built, so the window follows the current
     * date even though the repository is a singleton.
     */
    private var today: LocalDate = LocalDate.now()

    private var todayHijriChoices: ArrayList<Hijri> = arrayListOf()

    fun initTodayHijriChoices(): ArrayList<Hijri> {
        val todays = arrayOfNulls<Hijri?>(5)
        today = LocalDate.now()
        monthIsThirty = false
        todays[TODAY_INDEX] = hijriService.getHijriDate(today).also { today ->
            Timber.d("todayHijri:%s", Gson().toJson(today))
            today.getYesterdayFlattened().also {
                todays[TODAY_INDEX - 1] = it
                todays[TODAY_INDEX - 2] = it.getYesterdayFlattened()
            }
            today.getTomorrowFlattened().also {
                todays[TODAY_INDEX + 1] = it
                todays[TODAY_INDEX + 2] = it.getTomorrowFlattened()
            }
        }
        // Neighbours come from flattened stepping away from today's Hijri date, so any neighbour
        // shown as day 30 is checked against the calculator's own date for that calendar day. If
        // several entries qualify, the last one checked sets the flag.
        for (i in todays.indices) {
            todays[i]?.let { hijri ->
                if (hijri.day == 30 && i != TODAY_INDEX) {
                    val toLocalDate = today.plusDays(i - TODAY_INDEX)
                    monthIsThirty = hijriService.getHijriDate(toLocalDate).day == 30
                }
            }
        }
        return arrayListOf(*todays.map {
            it as Hijri
        }.toTypedArray())
    }

    fun generateTodayChoices(): Array<String?> {
        todayHijriChoices = initTodayHijriChoices()
        val choices = arrayOfNulls<String>(5)
        var i = 0
        for (hijri in todayHijriChoices) {
            val hijriDate = HijriUtil.getHijriDateString(context, hijri)
            // i is incremented inside the template, so the offset is the new i minus 3: slot 0
            // reads -2, slot 2 reads 0 and slot 4 reads +2.
            choices[i] = "${if (i++ > TODAY_INDEX) "+" else ""}${i - TODAY_INDEX - 1} : $hijriDate"
        }
        return choices
    }

    fun onDialogClosed(
        selectedTodayPosition: Int,
        tomorrowHijriChoices: ArrayList<Hijri>?,
        selectedTomorrowPosition: Int,
    ) {
        Timber.d("selectedTodayPosition:$selectedTodayPosition, selectedTomorrowPosition:$selectedTomorrowPosition")

        val dbHelper = DatabaseHelper.getInstance(context)
        val db = dbHelper.writableDatabase
        val correctionDao = HijriCorrectionDao(db)
        db.beginTransaction()
        try {
        // Keeping today's slot writes no correction for today's month.
        if (selectedTodayPosition != TODAY_INDEX) {
            val selectedToday = todayHijriChoices[selectedTodayPosition]
            val todayHijri = todayHijriChoices[TODAY_INDEX]
            Timber.d("todayHijri:${todayHijri.year}-${todayHijri.month}-${todayHijri.day} | ${selectedToday.year}-${selectedToday.month}-${selectedToday.day}")
            // A chosen 30th while the month is not thirty days long writes -1 to the month of the
            // day after the selected one.
            if (selectedToday.day == 30 && !monthIsThirty) {
                selectedToday.getTomorrowFlattened().also {
                    correctionDao.updateCorrection(it.year, it.month, -1)
                }
            } else {
                val selectedCorrection = selectedTodayPosition - TODAY_INDEX
                // Example across a month boundary: position 0 writes 0 - 1 = -1 to the selected
                // month, and position 4 writes 4 - 3 = 1 to today's month.
                if (todayHijri.month != selectedToday.month && !monthIsThirty) {
                    //the selection crosses a month boundary: correct the earlier of the two months
                    if (selectedCorrection < 0) {
                        correctionDao.updateCorrection(
                            selectedToday.year, selectedToday.month,
                            selectedTodayPosition - 1
                        )
                    } else {
                        correctionDao.updateCorrection(
                            todayHijri.year, todayHijri.month,
                            selectedTodayPosition - (TODAY_INDEX + 1)
                        )
                    }
                } else {
                    // Within the same month the offset from today is the correction; for example,
                    // position 3 gives +1.
                    correctionDao.updateCorrection(
                        selectedToday.year, selectedToday.month,
                        selectedCorrection
                    )
                }
            }
        }
        // tomorrowHijriChoices must be non-null, and only a list of two entries leads to any
        // update.
        if (tomorrowHijriChoices!!.size == 2) {
            val selectedTomorrow = tomorrowHijriChoices[selectedTomorrowPosition]
            if (selectedTomorrow.day == 30 && !monthIsThirty) {
                tomorrowHijriChoices[1].also {
                    correctionDao.updateCorrection(it.year, it.month, -1)
                }
            } else if (selectedTomorrow.day == 1 && monthIsThirty) {
                //plus one the selected month
                correctionDao.updateCorrection(selectedTomorrow.year, selectedTomorrow.month, 1)
            }
        }
        // Without this call, endTransaction in the finally block rolls back every update made
        // above.
        db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}

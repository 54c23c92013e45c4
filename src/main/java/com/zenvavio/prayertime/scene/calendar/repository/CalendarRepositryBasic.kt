/*
 * Produces a six-week grid of LocalDate values for one month view, anchored to a Calendar cursor
 * that lives as long as the singleton. nextMonth, prevMonth and gotoDate move that cursor and then
 * call getCalendar, so successive navigation calls build on one another. getCalendar copies the
 * cursor into mCalendar, rewinds the copy to the Sunday on or before the 1st, and walks forward
 * day by day. Each build replaces calendarList and resets idEvent, and the result also carries
 * today's date.
 */
package com.zenvavio.prayertime.scene.calendar.repository

import android.content.Context
import com.google.gson.Gson
import com.zenvavio.prayertime.scene.calendar.model.CalendarOneMonth
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.LocalDate
import timber.log.Timber

@Singleton
class CalendarRepositryBasic @Inject constructor(
    @ApplicationContext val context: Context
) {
    /**
     * Navigation cursor; every move changes this instance, and getCalendar only reads a copy of
     * it.
     */
    private val currentCalendar = Calendar.getInstance() // get Calendar Object
    var mCalendar = currentCalendar.clone() as Calendar // mCalender is Current Month Calendar
    var calendarList: ArrayList<LocalDate>? = null
    var idEvent = -1

    suspend fun nextMonth() : CalendarOneMonth{
        currentCalendar.add(Calendar.MONTH, 1)
        return getCalendar()
    }

    suspend fun prevMonth(): CalendarOneMonth {
        currentCalendar.add(Calendar.MONTH, -1)
        return getCalendar()
    }

    suspend fun gotoDate(calendar: Calendar) : CalendarOneMonth {

        // Only year, month and day are copied; the time of day stays until getCalendar zeroes it.
        currentCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        return getCalendar()
    }

    fun setTimeToZero(calendar: Calendar): Calendar {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    // Return Only Value of date
    suspend fun getCalendar(): CalendarOneMonth {
        val toDayMasehi = Calendar.getInstance()

        val dates = ArrayList<Date>()

        mCalendar = currentCalendar.clone() as Calendar //note current month Calendar

        var yearNumber = mCalendar[Calendar.YEAR]
        var monthNumber = mCalendar[Calendar.MONTH]

        //convert previous month
        if (monthNumber == -1) {
            monthNumber = 11
            yearNumber -= 1
        }

        // Zeroing the time makes each daily step land on midnight, so grid cells can be compared
        // with today.
        setTimeToZero(currentCalendar)
        setTimeToZero(mCalendar)
        setTimeToZero(toDayMasehi)

        mCalendar[Calendar.DAY_OF_MONTH] = 1 // set Calendar value to first Date of month
        // DAY_OF_WEEK counts Sunday as 1, so a month starting on Wednesday (4) gives an offset of
        // 3 and the grid begins on the preceding Sunday.
        val currentDayOfWeek = mCalendar[Calendar.DAY_OF_WEEK] - 1
        mCalendar.add(Calendar.DAY_OF_MONTH, -currentDayOfWeek) // move calendar to first day show in month view


        calendarList = ArrayList()
        idEvent = -1
        // 42 cells always fit a month: the leading offset is at most 6 days, and 6 + 31 = 37 is
        // less than 42.
        while (dates.size < DAYS_COUNT) {
            var date = LocalDate.fromCalendarFields(mCalendar)

            if (mCalendar == toDayMasehi) {
                Timber.d("toDayMasehi:${toDayMasehi[Calendar.DATE]}")
            }
            if (mCalendar[Calendar.YEAR] == yearNumber && mCalendar[Calendar.MONTH] == monthNumber) {
                val j = mCalendar[Calendar.DAY_OF_MONTH]
            }

            calendarList!!.add(
                date
            )
            dates.add(mCalendar.time)

            mCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // Today's date is sent along so the view can mark it in the grid.
        val calendars = CalendarOneMonth(calendarList!!, toDayMasehi = LocalDate.fromCalendarFields(toDayMasehi))
        Timber.v("calendars>>:${Gson().toJson(calendars)}")

        return calendars
    }

    companion object {
        private const val DAYS_COUNT = 42 // 6 weeks, 7 days each
    }
}

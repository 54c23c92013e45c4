/*
 * Holds a calendar month for data binding: each call launches a coroutine in viewModelScope that
 * asks the repository for a month, stores it in calendarMonth and copies its day list into
 * calendarList. Only getData also sets the selected day, from the month's toDayMasehi.
 */
package com.zenvavio.prayertime.scene.calendar.viewmodel

import androidx.databinding.Bindable
import androidx.lifecycle.viewModelScope
import com.zenvavio.prayertime.scene.calendar.model.CalendarOneMonth
import com.zenvavio.prayertime.scene.calendar.repository.CalendarRepositryBasic
import com.skydoves.bindables.BindingViewModel
import com.skydoves.bindables.bindingProperty
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import timber.log.Timber

class SmartCalendarViewModel @Inject constructor(
    internal val repository:CalendarRepositryBasic
) : BindingViewModel() {

    @get:Bindable
    var calendarList by bindingProperty<List<LocalDate>?>(null)

    @get:Bindable
    var calendarMonth by bindingProperty<CalendarOneMonth?>(null)

    /**
     * Set only by getData; month changes keep the previous selection.
     */
    @get:Bindable
    var selectedCalendarItem by bindingProperty<LocalDate?>(null)

    private fun getData(): Job = viewModelScope.launch {
        val d = repository.getCalendar()
        calendarMonth = d
        // The double-bang throws inside the coroutine if the repository returns null or a month
        // without a list.
        calendarList = calendarMonth!!.calendarList!!
        selectedCalendarItem = calendarMonth!!.toDayMasehi
        Timber.d("todayCalendarItem:${calendarMonth!!.toDayMasehi}")
    }

    fun nextMonth() : Job = viewModelScope.launch {
        val d = repository.nextMonth()
        calendarMonth = d
        calendarList = calendarMonth!!.calendarList!!
    }

    fun prevMonth() : Job = viewModelScope.launch {
        val d = repository.prevMonth()
        calendarMonth = d
        calendarList = calendarMonth!!.calendarList!!
    }

    // Uses cal when given, otherwise builds a Calendar from date.
    fun gotoDate(cal:Calendar?=null,date:LocalDate?=null) : Job = viewModelScope.launch {
        // Calendar months are zero-based, so monthOfYear 3 becomes 2; when cal is null, date must
        // be non-null, and the time fields keep the current time.
        var mCal = cal ?: Calendar.getInstance().apply {
            set(date!!.year,date.monthOfYear -1,date.dayOfMonth)
        }
        val d = repository.gotoDate(mCal)
        calendarMonth = d
        calendarList = calendarMonth!!.calendarList!!
    }

}

/*
 * Exposes calendar state to data binding and loads months from the repository in coroutines on
 * viewModelScope. On construction it first reads the Arabic-number setting synchronously, then
 * launches loading of the previous, current and next months. gotoDate and toggleArabicNumber
 * replace the shown month, its day list, its events and the selected day, while onItemClick
 * changes only the selection. Each assignment to a bindingProperty notifies bound views, but
 * isArabicNumber is a plain field, so every write to it is followed by an explicit
 * notifyPropertyChanged.
 */
package com.zenvavio.prayertime.scene.calendar.viewmodel

import androidx.databinding.Bindable
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zenvavio.prayertime.scene.calendar.data.getDummyEventList
import com.zenvavio.prayertime.scene.calendar.model.CalendarMasehiHijri
import com.zenvavio.prayertime.scene.calendar.model.CalendarMonth
import com.zenvavio.prayertime.scene.calendar.model.EventCalendar
import com.zenvavio.prayertime.scene.calendar.repository.CalendarRepositry
import com.skydoves.bindables.BindingViewModel
import com.skydoves.bindables.bindingProperty
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import timber.log.Timber

class CalendarViewModel @Inject constructor(private val repository: CalendarRepositry) : BindingViewModel(),
    LifecycleObserver {

    @get:Bindable
    var test: String? by bindingProperty("testing")

    @get:Bindable
    var selectedCalendarItem: CalendarMasehiHijri? by bindingProperty(null)

    @get:Bindable
    var calendarMonth: CalendarMonth? by bindingProperty(null)

    @get:Bindable
    var calendarList: List<CalendarMasehiHijri>? by bindingProperty(null)

    @get:Bindable
    var calendarList0: List<CalendarMasehiHijri>? by bindingProperty(null)

    @get:Bindable
    var calendarMonthList: MutableList<CalendarMonth>? by bindingProperty(mutableListOf())

    @get:Bindable
    var eventList by bindingProperty<List<EventCalendar>?>(null)

    /**
     * Not a bindingProperty, so assigning it alone does not refresh bound views.
     */
    @get:Bindable
    var isArabicNumber = true
        private set

    init {
        getArabicNumber()
        getCalendarMonthList()
    }


    /**
     * The !! on calendarList and eventList throw inside this coroutine if the repository returns
     * either as null.
     */
    private fun getData() = viewModelScope.launch {
        calendarMonth = repository.getCalendar()
        calendarList = calendarMonth!!.calendarList!!
        eventList = calendarMonth!!.eventList!!
        selectedCalendarItem = calendarMonth!!.todayCalendarItem
        Timber.d("todayCalendarItem:${calendarMonth!!.todayCalendarItem}")
    }

    private fun getEventList() = viewModelScope.launch {
        eventList = getDummyEventList()
    }

    fun getArabicNumber() {
        isArabicNumber = repository.getArabicNumber()
        notifyPropertyChanged(::isArabicNumber)
        Timber.d("isArabicNumber:${isArabicNumber}")
    }

    /**
     * The previous month only fills calendarList0, so calendarMonthList holds the current month at
     * index 0 and the next month at index 1. The add calls change the list in place without
     * reassigning the property.
     */
    fun getCalendarMonthList() = viewModelScope.launch {
        calendarList0 = repository.prevMonth().calendarList
        val currMonth = repository.getCalendar()
        calendarMonthList?.add(currMonth)
        Timber.d("getCalendarMonthList currCalendarMonth:${Gson().toJson(currMonth)}")
        val nextMonth = repository.nextMonth()
        calendarMonthList?.add(nextMonth)
        Timber.d("getCalendarMonthList nextCalendarMonth:${Gson().toJson(nextMonth)}")
        Timber.d("getCalendarMonthList calendarMonthList:${Gson().toJson(calendarMonthList)}")
    }

    fun getShortDayName(day: Int): String {
        val cal: Calendar = Calendar.getInstance()

        // DAY_OF_WEEK takes Calendar constants from 1 for Sunday to 7 for Saturday, and %ta gives
        // the short weekday name in the default locale, so 2 gives "Mon" in English.
        cal.set(Calendar.DAY_OF_WEEK, day)
        return String.format("%ta", cal)
    }

    @JvmOverloads
    fun gotoDate(calendar: Calendar? = null, date: LocalDate?=null) = viewModelScope.launch {
        var cal: Calendar
        cal = Calendar.getInstance()
        if(calendar == null){
            // Joda months run from 1 to 12 while Calendar months run from 0 to 11, so March (3)
            // becomes 2. The date must be non-null whenever calendar is null.
            cal.set(date!!.year, date.monthOfYear-1, date.dayOfMonth)
        }else{
            cal = calendar
        }

        calendarMonth = repository.gotoDate(cal)
        calendarList = calendarMonth!!.calendarList!!
        eventList = calendarMonth!!.eventList!!
        selectedCalendarItem = calendarMonth!!.todayCalendarItem
    }


    fun onItemClick(item: CalendarMasehiHijri) {
        selectedCalendarItem = item
    }

    fun toggleArabicNumber() {
        isArabicNumber = !isArabicNumber
        notifyPropertyChanged(::isArabicNumber)
        viewModelScope.launch {
            repository.toggleArabicNumber(isArabicNumber)
        }
        // Reloads the repository's current month, so any month chosen with gotoDate is replaced.
        getData()
    }
}

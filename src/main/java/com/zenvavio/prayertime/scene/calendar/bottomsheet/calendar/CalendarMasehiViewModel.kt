/*
 * Holds the state for a Gregorian month picker. A year index and a month set a Calendar, which is
 * passed to the repository, and the month it returns is flattened into a bindable list of day
 * items. Setting either selector reloads through gotoCalendar. Each load resets the selected day
 * to the repository's today item.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar

import androidx.databinding.Bindable
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.zenvavio.prayertime.scene.calendar.model.CalendarMasehi
import com.zenvavio.prayertime.scene.calendar.model.CalendarMonth
import com.zenvavio.prayertime.scene.calendar.repository.CalendarRepositry
import com.skydoves.bindables.BindingViewModel
import com.skydoves.bindables.bindingProperty
import java.text.DateFormatSymbols
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CalendarMasehiViewModel @Inject constructor(private val repository: CalendarRepositry) :
    BindingViewModel(), LifecycleObserver {

    var mCalendar: Calendar = Calendar.getInstance()
    /**
     * Years offered before the current one; also the index of the current year within years.
     */
    private var nYear: Int = 85
    private var currentYear = Calendar.getInstance().get(Calendar.YEAR)
    private val startYear = currentYear - nYear
    @get:Bindable
    var selectedMonth: Int = Calendar.getInstance().get(Calendar.MONTH)
        set(value) {
            field = value
            gotoCalendar()
            notifyPropertyChanged(::selectedMonth)
        }
    private var currentDate = 1

    @get:Bindable
    var calendars by bindingProperty<CalendarMonth?>(null)

    /**
     * Runs from 85 years back to 5 ahead, so it has 91 entries.
     */
    private val years = (startYear..currentYear + 5).toList()

    // Index into years; nYear points at the current year
    @get:Bindable
    var selectedYear: Int = nYear
        set(value) {
            field = value
            // startYear stays fixed after construction, so index 85 maps back to the year at
            // startup.
            currentYear = value + startYear
            gotoCalendar()
            notifyPropertyChanged(::selectedYear)
        }
    private val months = DateFormatSymbols().months

    @get:Bindable
    var selectedCalendarMasehi by bindingProperty<CalendarMasehi?>(null)

    @get:Bindable
    var calendarMasehiList by bindingProperty<ArrayList<CalendarMasehi>?>(null)

    init {
        getData()
    }

    private fun getData(): Job {
        return viewModelScope.launch {
            val calendar = repository.getCalendar()
            calendars = calendar
            setCalendarList()
        }
    }


    fun gotoCalendar() {
        timber.log.Timber.d("selectedMonth:${selectedMonth + 1}, year:$currentYear")
        // The day stays 1, so a lenient Calendar never rolls into the next month, as day 31 with
        // February would.
        mCalendar.set(currentYear, selectedMonth, currentDate)
        viewModelScope.launch {
            val calendar = repository.gotoDate(mCalendar)
            calendars = calendar
            setCalendarList()
        }
    }

    fun onItemClick(item: CalendarMasehi) {
        selectedCalendarMasehi = item
        timber.log.Timber.d("selectedCalendarMasehi:$item")
    }

    fun setCalendarList() {
        calendarMasehiList = ArrayList()
        // Throws if the repository returned no month or no day list.
        val calendarList = calendars!!.calendarList!!
        calendarList.forEach {
            calendarMasehiList!!.add(it.calendarMasehi)
        }
        // Overwrites any clicked day on every reload.
        selectedCalendarMasehi = calendars!!.todayCalendarItem.calendarMasehi
    }

    fun getYears() = years
    fun getMonths() = months
}

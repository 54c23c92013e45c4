package com.zenvavio.prayertime.scene.calendar.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import calendaritem.MonthHeaderItem
import com.kizitonwose.calendar.core.CalendarMonth
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriDay
import com.zenvavio.prayertime.module.hijri.service.impl.HijriEventCalendar
import com.zenvavio.prayertime.module.hijri.util.HijriUtil
import com.zenvavio.prayertime.scene.calendar.model.HijriEvent
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.ConfigLiveData

/**
 * The context is cast to Application, so passing an Activity or other context throws
 * ClassCastException.
 */
class Calendar2ViewModel(context: Context, val hijriCalculator: HijriEventCalendar) :
    AndroidViewModel(context as Application) {

    private val hijriDays = MutableLiveData<Map<String, HijriDay>>()
    val events = MutableLiveData<List<HijriEvent>>()
    private val dayCache = mutableMapOf<LocalDate, Any>()

    private val monthDays = MutableLiveData<Map<LocalDate, Any>>()
    private val selectedDay = MutableLiveData<LocalDate?>()
    /**
     * This is fixed when the model is built and does not roll over at midnight while the model
     * lives.
     */
    private val today: LocalDate = LocalDate.now()
    private val hijriMonth = MutableLiveData<String>()
    /**
     * This is taken from the system clock and default zone at construction.
     */
    var currentMonth = YearMonth.now()
    private var isInitialized = false
    private var isLoaded = false

    private val eventCalculator = ConfigLiveData<YearMonth>()

    /** The month the calendar shows; set by the arrows (the fragment scrolls the calendar to it). */
    val displayedMonth: LiveData<YearMonth> get() = eventCalculator

    /** Gregorian month and year of the month shown, and its Hijri month range. */
    val calendarTitle = MutableLiveData<String>()
    val calendarSubtitle = MutableLiveData<String>()

    /** One header per month, in month order: the sections of the special-day list. */
    val dayItems = MutableLiveData<List<Any>>()
    /** The special days of the months listed. */
    val eventItems = MutableLiveData<List<HijriDay>>()
    /** List position to scroll to: the header of the month shown. */
    val scrollEvent = MutableLiveData<Int>()
    val selectedDate: LiveData<LocalDate> = MutableLiveData()

    /** The months the calendar and the list cover, around today's month. */
    val firstMonth: YearMonth = YearMonth.from(today).minusMonths(MONTHS_BEFORE)
    val lastMonth: YearMonth = YearMonth.from(today).plusMonths(MONTHS_AFTER)

    var isRtl = false
    var shouldScrollToEvent = true

    suspend fun loadCalendarData() {
        withContext(Dispatchers.IO) {
        }
    }

    /**
     * Loads the months from [MONTHS_BEFORE] months before the current month to [MONTHS_AFTER]
     * after, with the Hijri date of each day and the special days among them.
     */
    suspend fun refresh() {
        dayCache.clear()
        val start = firstMonth
        val (map, specialDays) = withContext(Dispatchers.IO) {
            val map = LinkedHashMap<String, HijriDay>()
            val specialDays = ArrayList<HijriDay>()
            var date = start.atDay(1)
            val end = lastMonth.atEndOfMonth()
            while (!date.isAfter(end)) {
                val day = calculateDay(date)
                map[date.toString()] = day
                if (day.hijriEvents.isNotEmpty()) specialDays.add(day)
                date = date.plusDays(1)
            }
            map to specialDays
        }
        hijriDays.value = map
        events.value = specialDays.flatMap { day ->
            day.hijriEvents.map { HijriEvent(day.hijriDate, day.hijriDate, null) }
        }
        dayItems.value = (0..MONTHS_BEFORE + MONTHS_AFTER).map { offset ->
            val yearMonth = start.plusMonths(offset)
            MonthHeaderItem(CalendarMonth(yearMonth, emptyList()), hijriRange(yearMonth))
        }
        eventItems.value = specialDays
        isLoaded = true
        isInitialized = true
        onMonthShown(currentMonth)
    }

    /**
     * Called when the calendar settles on [month]: updates the titles and scrolls the list to
     * the month's section.
     */
    fun onMonthShown(month: YearMonth) {
        currentMonth = month
        val context = getApplication<Application>()
        calendarTitle.value = month.month.getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + month.year
        calendarSubtitle.value = hijriRange(month)
        val index = dayItems.value?.indexOfFirst { (it as MonthHeaderItem).month.yearMonth == month } ?: -1
        if (index >= 0) {
            scrollEvent.value = items(index)
        }
        hijriMonth.value = HijriUtil.getHijriMonthString(context, hijriCalculator.toHijri(toJoda(month.atDay(1))))
    }

    /** Position in the list of the header at [headerIndex]: the events listed before it count. */
    private fun items(headerIndex: Int): Int {
        val firstOfMonth = (dayItems.value!![headerIndex] as MonthHeaderItem).month.yearMonth.atDay(1)
        return headerIndex + (eventItems.value?.count { toJava(it.gregorianDate).isBefore(firstOfMonth) } ?: 0)
    }

    fun nextMonth() {
        eventCalculator.setValue(currentMonth.plusMonths(1))
    }

    fun prevMonth() {
        eventCalculator.setValue(currentMonth.minusMonths(1))
    }

    fun getHijriDay(key: String): HijriDay {
        // Throws NullPointerException if no map has been posted yet or the key is absent.
        return hijriDays.value!![key]!!
    }

    /** The Hijri date and special days of [date], from the loaded months or computed. */
    fun dayOf(date: LocalDate): HijriDay =
        hijriDays.value?.get(date.toString()) ?: dayCache.getOrPut(date) { calculateDay(date) } as HijriDay

    fun isToday(date: LocalDate) = date == today

    private fun calculateDay(date: LocalDate): HijriDay {
        val hijri = hijriCalculator.toHijri(toJoda(date))
        val events = hijriCalculator.eventsByDate["${hijri.day}_${hijri.month}"] ?: emptyList()
        return HijriDay(toJoda(date), hijri, events)
    }

    private fun hijriRange(month: YearMonth): String {
        val context = getApplication<Application>()
        val first = HijriUtil.getHijriMonthString(context, hijriCalculator.toHijri(toJoda(month.atDay(1))))
        val last = HijriUtil.getHijriMonthString(context, hijriCalculator.toHijri(toJoda(month.atEndOfMonth())))
        return if (first == last) first else "$first - $last"
    }

    companion object {
        const val MONTHS_BEFORE = 12L
        const val MONTHS_AFTER = 12L

        fun toJoda(date: LocalDate) = org.joda.time.LocalDate(date.year, date.monthValue, date.dayOfMonth)
        fun toJava(date: org.joda.time.LocalDate): LocalDate = LocalDate.of(date.year, date.monthOfYear, date.dayOfMonth)
    }
}

/*
 * Carries one month of the calendar screen, mapped by Gson from the JSON keys given beside each
 * property.
 */
package com.zenvavio.prayertime.scene.calendar.model

import com.google.gson.annotations.SerializedName

import org.joda.time.LocalDate

data class CalendarMonth @JvmOverloads constructor(
    @SerializedName("calendarList")
    val calendarList: List<CalendarMasehiHijri>? = null,
    @SerializedName("eventList")
    val eventList: List<EventCalendar>? = null,
    @SerializedName("to_day_calendar_item")
    val todayCalendarItem: CalendarMasehiHijri,
    @SerializedName("selected_month_hijri")
    val selectedMonthHijri: String,
    @SerializedName("selected_month_masehi")
    val selectedMonthMasehi: LocalDate
)

/*
 * Wraps a reassignable list of calendar months.
 */
package com.zenvavio.prayertime.scene.calendar.model

data class CalendarPager(
    var calendarMonthList: List<CalendarMonth>
)

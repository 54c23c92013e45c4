/*
 * Holds an optional list of dates together with today's date.
 */
package com.zenvavio.prayertime.scene.calendar.model

import org.joda.time.LocalDate

data class CalendarOneMonth (
    val calendarList:List<LocalDate>? = null,
    val toDayMasehi: LocalDate
)

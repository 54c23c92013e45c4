package com.zenvavio.prayertime.module.hijri.domain.entity

import org.joda.time.LocalDate

/**
 * Links one Gregorian date to its Hijri date and the events on it.
 */
data class HijriDay(
        val gregorianDate: LocalDate,
        val hijriDate: Hijri,
        val hijriEvents: List<HijriEventType>
) {
    /** The Gregorian date, under the name the calendar screen reads. */
    val date: LocalDate get() = gregorianDate
}

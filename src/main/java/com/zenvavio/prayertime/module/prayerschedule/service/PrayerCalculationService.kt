/*
 * Declares the calculation entry points: the prayer times for a location on a calendar date, and
 * the Dhuha start derived from an already computed sunrise.
 */
package com.zenvavio.prayertime.module.prayerschedule.service

import com.zenvavio.prayertime.module.location.entity.ScheduleLocation
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import org.joda.time.DateTime
import org.joda.time.LocalDate

interface PrayerCalculationService {
    suspend fun calculatePrayerTimes(scheduleLocation: ScheduleLocation, date: LocalDate): List<PrayerTime>

    /**
     * Start of Dhuha for the day whose sunrise is given.
     */
    suspend fun calculateDhuhaTime(scheduleLocation: ScheduleLocation, sunrise: DateTime): DateTime
}

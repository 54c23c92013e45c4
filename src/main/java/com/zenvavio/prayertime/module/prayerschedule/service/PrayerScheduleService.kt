/*
 * Declares building the prayer schedule for a location, with the current time passed in by the
 * caller.
 */
package com.zenvavio.prayertime.module.prayerschedule.service

import com.zenvavio.prayertime.module.location.entity.ScheduleLocation
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerSchedule
import org.joda.time.DateTime

interface PrayerScheduleService {

    suspend fun generatePrayerSchedule(scheduleLocation: ScheduleLocation, now: DateTime): PrayerSchedule

}

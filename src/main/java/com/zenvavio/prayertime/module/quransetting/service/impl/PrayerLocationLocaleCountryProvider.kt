/*
 * Returns the country code of the last saved schedule location, or null when no location has been
 * saved.
 */
package com.zenvavio.prayertime.module.quransetting.service.impl

import com.zenvavio.prayertime.module.location.service.ScheduleLocationService

class PrayerLocationLocaleCountryProvider(
    private val scheduleLocationService: ScheduleLocationService
) {
    suspend fun getCountryCode(): String? {
        val scheduleLocation = scheduleLocationService.fetchLastScheduleLocation()
        return scheduleLocation?.countryCode
    }
}

package com.zenvavio.prayertime.module.quransetting.service.impl

import schedule.ScheduleLocationService

class PrayerLocationLocaleCountryProvider(
    private val scheduleLocationService: ScheduleLocationService
) {
    /**
     * Null when no schedule location is stored; the value is not uppercased.
     */
    suspend fun getCountryCode(): String? {
        val scheduleLocation = scheduleLocationService.fetchLastScheduleLocation()
        return scheduleLocation?.city
    }
}

package com.zenvavio.prayertime.module.stats.service

import analytics.Analytics
import backend.Backend
import schedule.ScheduleLocationService

class LogEventServiceImpl(
    private val backend: Backend,
    private val scheduleLocationService: ScheduleLocationService
) {
    /**
     * Never throws. A missing, blank or failing location lookup yields "XX".
     */
    suspend fun fetchCountryCode(): String {
        return try {
            val location = scheduleLocationService.fetchLastScheduleLocation()
            val countryCode = location?.city?.takeIf { it.isNotBlank() }?.uppercase()
            countryCode ?: "XX"
        } catch (e: Exception) {
            "XX"
        }
    }

    suspend fun logEvent(name: String, data: Map<String, Any>) {
        // Failures, including from sendEvent, are logged and not rethrown.
        try {
            // append country_code to all logs
            val countryCode = fetchCountryCode()
            // This overrides any "country_code" key already present in data.
            val dataWithCountryCode = data + ("country_code" to countryCode)
            backend.sendEvent(name, dataWithCountryCode)
        } catch (e: Exception) {
            e.message
            Analytics.appHelpers.logException()
        }
    }
}

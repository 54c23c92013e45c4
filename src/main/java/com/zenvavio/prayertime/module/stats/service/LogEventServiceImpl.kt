/*
 * Logs app events through the backend, tagging each one with the country code of the last schedule
 * location. The country code falls back to XX when the location is missing, its code is blank, or
 * fetching it throws. Exceptions from fetching or sending are written to Timber rather than thrown
 * to the caller.
 */
package com.zenvavio.prayertime.module.stats.service

import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.module.stats.backend.AppEventBackend
import javax.inject.Inject
import timber.log.Timber

class LogEventServiceImpl @Inject constructor(
    private val backend: AppEventBackend,
    private val scheduleLocationService: ScheduleLocationService
) : LogEventService {
    suspend fun fetchCountryCode(): String {
        return try {
            val location = scheduleLocationService.fetchLastScheduleLocation()
            val countryCode = location?.countryCode?.takeIf { it.isNotBlank() }?.uppercase()
            countryCode ?: "XX"
        } catch (e: Exception) {
            "XX"
        }
    }

    override suspend fun logEvent(name: String, data: Map<String, String>) {
        try {
            // append country_code to all logs
            val countryCode = fetchCountryCode()
            // Adding a pair to the map replaces any country_code key the caller already supplied.
            val dataWithCountryCode = data + ("country_code" to countryCode)
            backend.logEvent(name, dataWithCountryCode)
        } catch (e: Exception) {
            Timber.e(e, "Event %s not sent", name)
        }
    }
}

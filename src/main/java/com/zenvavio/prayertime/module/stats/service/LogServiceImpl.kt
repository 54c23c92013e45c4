/*
 * Forwards events to the backend and logs any Exception it throws, so a failed send does not reach
 * callers.
 */
package com.zenvavio.prayertime.module.stats.service

import com.zenvavio.prayertime.module.stats.backend.AppEventBackend
import javax.inject.Inject
import timber.log.Timber

class LogServiceImpl @Inject constructor(
    private val backend: AppEventBackend
) : LogService {
    override suspend fun logEvent(event: String, params: Map<String, String>) {
        try {
            backend.logEvent(event, params)
        } catch (e: Exception) {
            Timber.e("Failed to log event: " + e.message)
        }
    }
}

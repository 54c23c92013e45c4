/*
 * Contract for recording a named event with string key-value parameters.
 */
package com.zenvavio.prayertime.module.stats.service

interface LogEventService
{
    suspend fun logEvent(
        event: String,
        params: Map<String, String>,
    )
}

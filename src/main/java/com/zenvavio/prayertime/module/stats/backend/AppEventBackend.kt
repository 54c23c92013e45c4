/*
 * Retrofit call that posts to "event", with the event name as a query parameter and params as the
 * body.
 */
package com.zenvavio.prayertime.module.stats.backend

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AppEventBackend
{
    @POST("event")
    suspend fun logEvent(
        @Query("event") event: String,
        @Body params: Map<String, String>
    )
}

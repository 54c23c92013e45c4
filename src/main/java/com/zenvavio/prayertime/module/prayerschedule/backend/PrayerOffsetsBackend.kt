/*
 * Retrofit interface for the backend's prayer offset endpoints; both calls suspend, so they must
 * be called from a coroutine.
 */
package com.zenvavio.prayertime.module.prayerschedule.backend

import com.zenvavio.prayertime.module.prayerschedule.backend.dto.DynamicOffsets
import retrofit2.http.GET
import retrofit2.http.Query

interface PrayerOffsetsBackend {

    @GET("/offsets.php")
    suspend fun getOffsets(@Query("source") source: String, @Query("country") countryCode: String): Map<String, String>

    /**
     * Position, country and start date are sent as query parameters, and the body is parsed into
     * DynamicOffsets.
     */
    @GET("/schedule/getOffsetsByCoordinate")
    suspend fun getDynamicOffsets(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("countryCode") countryCode: String,
        @Query("startDate") startDate: String
    ): DynamicOffsets
}

/*
 * One Retrofit GET that sends latitude and longitude as query parameters and emits one time zone.
 */
package com.zenvavio.prayertime.api

import com.zenvavio.prayertime.api.dto.TimeZoneDto
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface TimeZoneApiService {
    @GET("/timeZone/get")
    fun fetchTimeZone(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double
    ): Single<TimeZoneDto>
}

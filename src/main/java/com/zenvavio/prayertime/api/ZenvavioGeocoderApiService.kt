package com.zenvavio.prayertime.api

import com.zenvavio.prayertime.api.dto.LocationNameDto
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Reverse geocoding on the app backend: the city and country at a position, named in the given
 * language.
 */
interface ZenvavioGeocoderApiService {
    @GET("/location/name")
    suspend fun getLocationName(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
        @Query("lang") lang: String,
        @Query("device") device: String
    ): LocationNameDto
}

/*
 * Suspending store that saves a LocationNameDetail together with a LatLong, and reads back the
 * name, a Location or a country code, each possibly null.
 */
package com.zenvavio.prayertime.module.location.service

import android.location.Location
import com.zenvavio.prayertime.model.LatLong
import com.zenvavio.prayertime.model.LocationNameDetail

interface LocationNameCacheService {

    suspend fun fetchLocationOfCachedName(): Location?
    suspend fun fetchLocationName(): LocationNameDetail?
    suspend fun putLocationName(locationNameDetail: LocationNameDetail, latLong: LatLong)
    suspend fun getLatestCountryCode(): String?
}

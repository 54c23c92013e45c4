/*
 * Caches the last chosen place name, its country code and its coordinates in the default
 * SharedPreferences. putLocationName writes all four values in one edit. fetchLocationName and
 * fetchLocationOfCachedName treat the name key as proof that an entry exists, while
 * getLatestCountryCode reads the code on its own. Coordinates are kept as raw double bits in
 * longs, under keys distinct from those of LocationCacheServiceImpl.
 */
package com.zenvavio.prayertime.module.location.service.impl

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.model.LatLong
import com.zenvavio.prayertime.model.LocationNameDetail
import com.zenvavio.prayertime.module.location.service.LocationNameCacheService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class LocationNameCacheServiceImpl @Inject constructor(@ApplicationContext context: Context) :
    LocationNameCacheService {

    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * This returns null until the first putLocationName. The empty-string defaults only matter if
     * a single key has gone missing.
     */
    override suspend fun fetchLocationName(): LocationNameDetail? {
        return if (sharedPreferences.contains(KEY_LAST_LOCATION_NAME)) {
            LocationNameDetail(
                sharedPreferences.getString(KEY_LAST_LOCATION_NAME, "")!!,
                sharedPreferences.getString(KEY_LAST_COUNTRY_CODE, "")!!
            )
        } else {
            null
        }
    }

    /**
     * Coordinates are returned only when a name is cached. A missing long defaults to 0, which
     * decodes to 0.0.
     */
    override suspend fun fetchLocationOfCachedName(): Location? {
        return if (sharedPreferences.contains(KEY_LAST_LOCATION_NAME)) {
            val latitude = Double.fromBits(sharedPreferences.getLong(KEY_LAST_LATITUDE, 0))
            val longitude = Double.fromBits(sharedPreferences.getLong(KEY_LAST_LONGITUDE, 0))
            Location("").apply {
                this.latitude = latitude
                this.longitude = longitude
            }
        } else {
            null
        }
    }

    /**
     * A single edit keeps name, code and coordinates in step. apply commits them in the
     * background.
     */
    override suspend fun putLocationName(
        locationNameDetail: LocationNameDetail,
        latLong: LatLong
    ) {
        sharedPreferences.edit()
            .putLong(KEY_LAST_LATITUDE, latLong.latitude.toRawBits())
            .putLong(KEY_LAST_LONGITUDE, latLong.longitude.toRawBits())
            .putString(KEY_LAST_LOCATION_NAME, locationNameDetail.name)
            .putString(KEY_LAST_COUNTRY_CODE, locationNameDetail.countryCode)
            .apply()
    }

    /**
     * Unlike the other reads, this does not check the name key. It returns null only when no code
     * has been stored.
     */
    override suspend fun getLatestCountryCode(): String? {
        return sharedPreferences.getString(KEY_LAST_COUNTRY_CODE, null)
    }

    companion object {
        /**
         * The presence of this key decides whether the other reads return a value.
         */
        private const val KEY_LAST_LOCATION_NAME = "last_location"
        private const val KEY_LAST_LATITUDE = "last_latitude2"
        private const val KEY_LAST_LONGITUDE = "last_longitude2"
        private const val KEY_LAST_COUNTRY_CODE = "country_code"
    }

}

/*
 * Keeps one last known coordinate pair in the default SharedPreferences and rebuilds it as an
 * android Location. Each double is stored as its raw bits in a long, because SharedPreferences has
 * no double type, and this makes the value round-trip exactly.
 */
package com.zenvavio.prayertime.module.location.service.impl

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.module.location.service.LocationCacheService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class LocationCacheServiceImpl @Inject constructor(@ApplicationContext val context: Context):
    LocationCacheService {

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * This overwrites any earlier pair. apply writes to disk in the background, but reads in the
     * same process see the new values at once.
     */
    override suspend fun putLocation(location: Location) {
        sharedPreferences.edit()
                .putLong(LATITUDE_KEY, location.latitude.toRawBits())
                .putLong(LONGITUDE_KEY, location.longitude.toRawBits())
                .apply()
    }

    override suspend fun getLocation(): Location? {
        // Only the latitude key is checked, because putLocation always writes both keys together.
        return if (sharedPreferences.contains(LATITUDE_KEY)) {
            // The provider is empty and only latitude and longitude are set, so the other Location
            // fields keep their defaults.
            Location("").apply {
                latitude = Double.fromBits(sharedPreferences.getLong(LATITUDE_KEY, 0))
                longitude = Double.fromBits(sharedPreferences.getLong(LONGITUDE_KEY, 0))
            }
        } else {
            null
        }
    }

    companion object {

        /**
         * These keys differ from the ones in LocationNameCacheServiceImpl, so the two caches can
         * share the default preferences file without clashing.
         */
        private const val LATITUDE_KEY = "last_latitude"

        private const val LONGITUDE_KEY = "last_longitude"

    }
}

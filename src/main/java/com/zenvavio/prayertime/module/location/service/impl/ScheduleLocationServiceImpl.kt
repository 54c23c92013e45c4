/*
 * Decides which location, country code, time zone and name the prayer schedule uses. A saved
 * location chosen by the user, stored by id under "selected_location", always wins, and an id of 0
 * means automatic mode. In automatic mode the device location is named from the cached name when
 * it is still close, else by reverse geocoding, else with the latest cached country code and a
 * localized unknown-location label. Automatic results use the device default time zone, and each
 * resolved coordinate is written to the location cache.
 */
package com.zenvavio.prayertime.module.location.service.impl

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.database.AddedLocationDao
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.model.LatLong
import com.zenvavio.prayertime.model.LocationNameDetail
import com.zenvavio.prayertime.module.location.entity.ScheduleLocation
import com.zenvavio.prayertime.module.location.service.CurrentLocationService
import com.zenvavio.prayertime.module.location.service.LocationCacheService
import com.zenvavio.prayertime.module.location.service.LocationNameCacheService
import com.zenvavio.prayertime.module.location.service.ReverseGeocodeService
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import org.joda.time.DateTimeZone
import timber.log.Timber

class ScheduleLocationServiceImpl @Inject constructor(
    @ApplicationContext val context: Context,
    val currentLocationService: CurrentLocationService,
    val locationNameCacheService: LocationNameCacheService,
    val reverseGeocodeService: ReverseGeocodeService,
    val locationCacheService: LocationCacheService
) : ScheduleLocationService {

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Works only from caches without asking for a fresh position, and it returns null unless both
     * a cached name and a cached location exist.
     */
    override suspend fun fetchLastScheduleLocation(): ScheduleLocation? {
        if (hasSelectedLocation()) return getSelectedLocation()

        val lastLocationName = locationNameCacheService.fetchLocationName()
        Timber.d("Last location name %s", lastLocationName)

        val location = locationCacheService.getLocation()

        return if (lastLocationName != null && location != null) {
            scheduleLocation(
                location,
                lastLocationName.countryCode,
                DateTimeZone.getDefault(),
                lastLocationName.name
            )
        } else {
            null
        }
    }

    private fun getSelectedLocation(): ScheduleLocation? {
        // A missing row yields null, which getScheduleLocation turns into an exception.
        val found = AddedLocationDao(DatabaseHelper.getInstance(context)).get(preferences.getLong("selected_location", 0L))
        return if (found != null) {
            val timeZone = try {
                DateTimeZone.forID(found.timezoneId ?: "")
            } catch (e: Exception) {
                // When the stored zone id can't be resolved, a fixed zone is built from the stored
                // offsets in seconds. For example, 25200 plus 0 gives 25,200,000 ms, which is
                // UTC+7, and that zone won't shift with daylight saving later.
                DateTimeZone.forOffsetMillis((found.timezoneOffset + found.dstOffset) * 1000)
            }

            var cityName = found.name

            val parts = found.name.split(", ")
            // Names with two or more comma-separated parts keep only the first two, so "Kabupaten
            // Bogor, Jawa Barat, Indonesia" becomes "Kab. Bogor, Jawa Barat". Single-part names
            // are kept whole and unabbreviated.
            if (parts.size >= 2) {
                cityName = "${parts[0]}, ${parts[1]}".replace("Kabupaten", "Kab.")
            }

            val latitude = found.latitude
            val longitude = found.longitude

            val location = Location("").apply {
                this.latitude = latitude
                this.longitude = longitude
            }
            val cityCode = found.countryCode

            return scheduleLocation(location, cityCode, timeZone, cityName)
        } else {
            null
        }
    }

    private fun hasSelectedLocation(): Boolean {
        return preferences.getLong("selected_location", 0L) != 0L
    }

    override suspend fun setUsingAutomaticLocation() {
        // Clearing the id to 0 is what switches hasSelectedLocation, and so every lookup here,
        // back to automatic mode.
        preferences.edit().putLong("selected_location", 0L).apply()
    }

    override suspend fun isUsingManualLocation(): Boolean = hasSelectedLocation()

    private fun scheduleLocation(location: Location, countryCode: String?, timeZone: DateTimeZone, name: String?): ScheduleLocation =
        ScheduleLocation.Builder()
            .location(location)
            .countryCode(countryCode)
            .timeZone(timeZone)
            .locationName(name)
            .build()

    override suspend fun getScheduleLocation(
        noGeocode: Boolean
    ): ScheduleLocation {
        if (hasSelectedLocation()) return getSelectedLocation() ?: throw Exception("Can't get schedule location.")

        val location = if (noGeocode) {
            currentLocationService.getCurrentLocation(true)
        } else {
            // The last known location; the service only waits for a fix when there is none.
            currentLocationService.getCurrentLocation(false)
        } ?: run {
            fetchLastScheduleLocation()?.let {
                return it
            }

            currentLocationService.getCurrentLocation(true)
        }

        val locationObj = Location("").apply {
            latitude = location.latitude
            longitude = location.longitude
        }

        var locationName: LocationNameDetail? = null
        // With noGeocode the cached name is skipped, so the reverse geocoding branch below runs.
        if (!noGeocode) {
            locationName = locationNameCacheService.fetchLocationName()
            Timber.d("Cached location name %s", locationName)

            if (locationName != null) {
                // A cached name with no stored coordinates is kept as is.
                val lastLocation = locationNameCacheService.fetchLocationOfCachedName()

                // The cached name is stale once the device has moved more than 4 km
                if (lastLocation != null && lastLocation.distanceTo(locationObj) > 4000f) {
                    locationName = null
                }
            }
        }

        // Cached before naming, so the coordinates are kept even when every naming step below
        // fails.
        locationCacheService.putLocation(locationObj)

        if (locationName != null) {
            return scheduleLocation(locationObj, locationName.countryCode, DateTimeZone.getDefault(), locationName.name)
        } else {
            try {
                val locationName = reverseGeocodeService.fetchLocationName2(location)!!
                // Stored with its coordinates, so later calls within 4 km reuse the name without
                // geocoding.
                locationNameCacheService.putLocationName(locationName, location)

                return scheduleLocation(locationObj, locationName.countryCode, DateTimeZone.getDefault(), locationName.name)
            } catch (e: Exception) {
                // Falls back to the cached country code below
            }

            // Any geocoding failure ends here, and without a previously cached country code the
            // whole lookup fails.
            val cityCode = locationNameCacheService.getLatestCountryCode() ?: throw Exception("Can't get schedule location")
            val unknownLocation = context.getString(R.string.prayer_time_unknown_location)

            return scheduleLocation(locationObj, cityCode, DateTimeZone.getDefault(), unknownLocation)
        }
    }
}

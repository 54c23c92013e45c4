package com.zenvavio.prayertime.module.location.service.impl

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.preference.PreferenceManager
import androidx.core.content.edit
import app.measurement.AppHelpers
import app.support.AddedLocationDao
import com.google.android.gms.tasks.Tasks
import com.zenvavio.prayertime.R
import location.Coordinates
import location.LocationName
import location2.LocationInfo
import locationservice.ReverseGeocodeService
import locationservice.ScheduleLocationService
import org.joda.time.DateTimeZone
import reminder.AppDatabase2

/**
 * Resolves the location prayer times are computed for: a selected saved location first, then
 * device coordinates with a cached or freshly geocoded name.
 */
class ScheduleLocationServiceImpl(
    val context: Context,
    val currentLocationService: CurrentLocationServiceImpl,
    val locationNameCacheService: LastLocationStore,
    val reverseGeocodeService: ReverseGeocodeService,
    val locationCacheService: LocationPreferences
) : ScheduleLocationService {

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Only succeeds when both a cached name and cached coordinates exist; either missing gives
     * null.
     */
    private suspend fun fetchLastScheduleLocation(): LocationInfo? {
        if (hasSelectedLocation()) return getSelectedLocation()

        val lastLocationName = locationNameCacheService.getLastLocation()
        lastLocationName.toString()
        AppHelpers.dispatchF(arrayOf<Any>())

        val preferences = locationCacheService.preferences

        val location = if (!preferences.contains("last_latitude")) {
            null
        } else {
            Location("").apply {
                // Coordinates are stored as the raw bits of the double in a long, so they read
                // back with full precision.
                latitude = Double.fromBits(preferences.getLong("last_latitude", 0L))
                longitude = Double.fromBits(preferences.getLong("last_longitude", 0L))
            }
        }

        return if (lastLocationName != null && location != null) {
            LocationInfo(
                location,
                lastLocationName.countryCode,
                DateTimeZone.getDefault(),
                lastLocationName.locationName
            )
        } else {
            null
        }
    }

    private fun getSelectedLocation(): LocationInfo? {
        // A stored id of 0 means no location is selected.
        val found = AddedLocationDao(AppDatabase2.getInstance(context)).findById(preferences.getLong("selected_location", 0L))
        return if (found != null) {
            val timeZone = try {
                // An id Joda can't resolve falls back to a fixed offset; offsets are seconds, so
                // utcOffset 25200 with dstOffset 0 gives UTC+07:00.
                DateTimeZone.forID(found.timeZoneId ?: "")
            } catch (e: Exception) {
                DateTimeZone.forOffsetMillis((found.utcOffset + found.dstOffset) * 1000)
            }

            var cityName = found.name

            // Keeps the first two parts, so "A, Kabupaten B, C" becomes "A, Kab. B".
            val parts = found.name.split(", ")
            if (parts.size >= 2) {
                cityName = "${parts[0]}, ${parts[1]}".replace("Kabupaten", "Kab.")
            }

            val latitude = found.latitude
            val longitude = found.longitude

            val location = Location("").apply {
                this.latitude = latitude
                this.longitude = longitude
            }
            val cityCode = found.city

            return LocationInfo(location, cityCode, timeZone, cityName)
        } else {
            null
        }
    }

    private fun hasSelectedLocation(): Boolean {
        return preferences.getLong("selected_location", 0L) != 0L
    }

    override suspend fun getScheduleLocation(
        noGeocode: Boolean
    ): LocationInfo {
        // A selected location always wins; if its row is gone this throws instead of using device
        // coordinates.
        if (hasSelectedLocation()) return getSelectedLocation() ?: throw Exception("Can't get schedule location.")

        val location = if (noGeocode) {
            currentLocationService.getCurrentLocation(highAccuracy = true)
        } else {
            // Tasks.await blocks the calling thread and must not run on the main thread.
            val lastLocation = Tasks.await(currentLocationService.fusedClient.lastLocation)
            if (lastLocation == null) {
                null
            } else {
                Coordinates(lastLocation.latitude, lastLocation.longitude)
            }
        } ?: run {
            // With no coordinates, a complete cached schedule location is returned as is before
            // asking for a fresh fix.
            fetchLastScheduleLocation()?.let {
                return it
            }

            currentLocationService.getCurrentLocation(true)
        }

        val locationObj = Location("").apply {
            latitude = location.latitude
            longitude = location.longitude
        }

        var locationName: LocationName? = null
        if (!noGeocode) {
            locationName = locationNameCacheService.getLastLocation()
            locationName.toString()
            AppHelpers.dispatchF(arrayOf<Any>())

            if (locationName != null) {
                val lastLocation = locationNameCacheService.prefs.let { preferences ->
                    if (!preferences.contains("last_location")) {
                        null
                    } else {
                        Location("").apply {
                            latitude = Double.fromBits(preferences.getLong("last_latitude2", 0L))
                            longitude = Double.fromBits(preferences.getLong("last_longitude2", 0L))
                        }
                    }
                }

                // The cached name is stale once the device has moved more than 4 km
                if (lastLocation != null && lastLocation.distanceTo(locationObj) > 4000f) {
                    locationName = null
                }
            }
        }

        // Saved before naming, so a later call can still rebuild a location when geocoding fails.
        locationCacheService.preferences.edit {
            putLong("last_latitude", locationObj.latitude.toRawBits())
            putLong("last_longitude", locationObj.longitude.toRawBits())
        }

        if (locationName != null) {
            return LocationInfo(
                location = locationObj,
                city = locationName.countryCode,
                timeZone = DateTimeZone.getDefault(),
                country = locationName.locationName
            )
        } else {
            try {
                // A fresh name is cached together with its coordinates so the 4 km staleness check
                // can use them next time.
                val locationName = reverseGeocodeService.fetchLocationName2(location)
                locationNameCacheService.saveLastLocation(locationName, location)

                return LocationInfo(
                    location = locationObj,
                    city = locationName.countryCode,
                    timeZone = DateTimeZone.getDefault(),
                    country = locationName.locationName
                )
            } catch (e: Exception) {
                // Falls back to the cached country code below
            }

            // Without a cached country code there is nothing to show, so the call fails.
            val cityCode = locationNameCacheService.prefs.getString("country_code", null) ?: throw Exception("Can't get schedule location")
            val unknownLocation = context.getString(R.string.prayer_time_unknown_location)

            return LocationInfo(
                location = locationObj,
                city = cityCode,
                timeZone = DateTimeZone.getDefault(),
                country = unknownLocation
            )
        }
    }
}

/*
 * Saves the last chosen location name, country code and coordinates in a private SharedPreferences
 * file whose name comes from k2_2.b, and reads back only the name and country code.
 */
package com.zenvavio.prayertime.module.location.service.impl

import app.measurement.k2_2
import android.content.Context
import location.Coordinates
import location.LocationName

class LastLocationStore(
    context: Context
) {

    private val prefs =
        context.getSharedPreferences(k2_2.b(context), Context.MODE_PRIVATE)!!

    fun getLastLocation(): LocationName? {
        // Whether the name key is present decides if a location was ever saved; without it the
        // result is null.
        if (!prefs.contains("last_location")) return null
        val name = prefs.getString("last_location", "")!!
        val countryCode = prefs.getString("country_code", "")!!
        return LocationName(name, countryCode)
    }

    fun saveLastLocation(name: LocationName, coordinates: Coordinates) {
        // Each coordinate is stored as the raw bits of its Double in a Long, so it reads back
        // exactly; apply writes in the background.
        prefs.edit()
            .putLong("last_latitude2", coordinates.latitude.toRawBits())
            .putLong("last_longitude2", coordinates.longitude.toRawBits())
            .putString("last_location", name.locationName)
            .putString("country_code", name.countryCode)
            .apply()
    }

}

package com.zenvavio.prayertime.module.location.service.impl

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.preference.PreferenceManager
import app.measurement.AppHelpers
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.api.GeocodingApiHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import location.Coordinates
import location.LocationName
import locationservice.ReverseGeocodeService
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Names coordinates with the device Geocoder first and the remote geocoding API second.
 */
class ReverseGeocodeServiceImpl(context: Context) : ReverseGeocodeService {

    companion object {
        private val POSTCODE_PATTERN = Regex("\\b[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}$")
    }

    /**
     * Held weakly so this service does not keep the context alive; fetching throws once it has
     * been collected.
     */
    private val contextRef = WeakReference(context)

    override suspend fun fetchLocationName2(coordinates: Coordinates): LocationName {
        val context = contextRef.get() ?: throw Exception("Context is gone")
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // "AUTO" follows the device locale, and language is then filled from it, so the remote
        // call always gets a language code.
        var language = prefs.getString(context.getString(R.string.language_setting_key), "AUTO")
        var locale = Locale.getDefault()
        if (language != "AUTO") {
            locale = Locale(language)
        } else {
            language = locale.language
        }
        AppHelpers.dispatchF(arrayOf<Any>())
        try {
            // Runs the device Geocoder off the caller's thread; any exception from it, including
            // none found, falls through to the remote API.
            return withContext(Dispatchers.IO) {
                fetchLocalizedLocationName(context, locale, this@ReverseGeocodeServiceImpl, coordinates)
            }
        } catch (e: Exception) {
            // Falls back to the remote geocoding API below
        }

        AppHelpers.dispatchF(arrayOf<Any>())
        // A remote failure is rethrown, so the caller sees this error rather than the one from the
        // device Geocoder.
        try {
            val response = GeocodingApiHolder.api.value.getLocationName(
                coordinates.latitude,
                coordinates.longitude,
                lang = language!!,
                device = Build.MANUFACTURER + " " + Build.MODEL
            )
            return LocationName(response.cityName, response.countryCode)
        } catch (e: Exception) {
            e.message
            AppHelpers.dispatchJ(arrayOf<Any>())
            throw e
        }
    }

    private suspend fun getFromLocationSuspend(geocoder: Geocoder, latitude: Double, longitude: Double): List<Address> {
        if (Build.VERSION.SDK_INT >= 33) {
            // API 33+ delivers the results asynchronously through a listener
            return suspendCancellableCoroutine { continuation ->
                val listener = GeocoderListenerImpl(continuation)
                geocoder.getFromLocation(latitude, longitude, 5, listener)
            }
        } else {
            // Below API 33 the blocking call can return null; turning that into an exception sends
            // the caller to the remote fallback.
            return geocoder.getFromLocation(latitude, longitude, 5) ?: throw Exception("Geocoding failed")
        }
    }
}

/*
 * Turns coordinates into a place name and country code, first with the device Geocoder in the
 * user's chosen or default locale and, if that fails for any reason, with a remote geocoding API.
 * The Rx entry point runs the suspend one on the IO dispatcher, so both share the same fallback
 * order. On API 33 and later the device lookup is bridged from a listener into a suspending call,
 * and older versions use the blocking call.
 */
package com.zenvavio.prayertime.module.location.service.impl

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.api.ApiManager
import com.zenvavio.prayertime.model.GeoPosition
import com.zenvavio.prayertime.model.LatLong
import com.zenvavio.prayertime.model.LocationNameDetail
import com.zenvavio.prayertime.module.location.service.ReverseGeocodeService
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Locale

class ReverseGeocodeServiceImpl @Inject constructor(@ApplicationContext context: Context) : ReverseGeocodeService {

    companion object {
        /**
         * Matches a UK-style postcode at the very end of a name, so "London SW1A 1AA" loses "SW1A
         * 1AA" and, after trimming, becomes "London".
         */
        private val POSTCODE_PATTERN = Regex("\\b[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}$")
    }

    /**
     * Held weakly, so once the context is collected every lookup fails with an exception before
     * any geocoding.
     */
    private val contextRef = WeakReference(context)

    override fun fetchLocationName(geoPosition: GeoPosition): Single<LocationNameDetail?> =
        rxSingle(Dispatchers.IO) { fetchLocationName2(LatLong(geoPosition.latitude, geoPosition.longitude)) }
            .map<LocationNameDetail?> { it }

    override suspend fun fetchLocationName2(coordinates: LatLong): LocationNameDetail {
        val context = contextRef.get() ?: throw Exception("Context is gone")
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The stored language setting defaults to AUTO. A code such as "ar" becomes Locale("ar"),
        // while AUTO takes the language of the device locale, so the remote call below always gets
        // a language.
        var language = prefs.getString(context.getString(R.string.language_setting_key), "AUTO")
        var locale = Locale.getDefault()
        if (language != "AUTO") {
            locale = Locale(language)
        } else {
            language = locale.language
        }
        Timber.d("Geocoding %s in %s", coordinates, locale)
        // Any exception from the device path, including no address or no usable name, is swallowed
        // here so the remote API is tried next.
        try {
            return withContext(Dispatchers.IO) {
                fetchLocalizedLocationName(context, locale, this@ReverseGeocodeServiceImpl, coordinates)
            }
        } catch (e: Exception) {
            // Falls back to the remote geocoding API below
        }

        Timber.d("Geocoding %s with the remote API", coordinates)
        try {
            val response = ApiManager.geocoderApiService.getLocationName(
                coordinates.latitude,
                coordinates.longitude,
                lang = language!!,
                device = Build.MANUFACTURER + " " + Build.MODEL
            )
            return LocationNameDetail(response.cityName, response.countryCode)
        } catch (e: Exception) {
            // Rethrown after logging, so callers see a failure only when both paths have failed.
            Timber.e(e, "Remote geocoding failed")
            throw e
        }
    }

    /**
     * Names the coordinates with the device Geocoder in the given locale: the locality, or the
     * nearest wider area when there is none, without a trailing UK postcode.
     */
    private suspend fun fetchLocalizedLocationName(
        context: Context,
        locale: Locale,
        service: ReverseGeocodeServiceImpl,
        coordinates: LatLong
    ): LocationNameDetail {
        val geocoder = Geocoder(context, locale)
        val address = service.getFromLocationSuspend(geocoder, coordinates.latitude, coordinates.longitude)
            .firstOrNull() ?: throw Exception("No address found")
        // Only the first non-null field is used, even if it is blank, and a blank result is
        // rejected below instead of trying the next field.
        val name = (address.locality ?: address.subAdminArea ?: address.adminArea ?: address.featureName)
            ?.replace(POSTCODE_PATTERN, "")?.trim()
        if (name.isNullOrEmpty() || address.countryCode == null) throw Exception("No location name found")
        return LocationNameDetail(name, address.countryCode)
    }

    private suspend fun getFromLocationSuspend(geocoder: Geocoder, latitude: Double, longitude: Double): List<Address> {
        if (Build.VERSION.SDK_INT >= 33) {
            // API 33+ delivers the results asynchronously through a listener
            return suspendCancellableCoroutine { continuation ->
                val listener = GeocoderListenerImpl(continuation)
                geocoder.getFromLocation(latitude, longitude, 5, listener)
            }
        } else {
            // Asks for up to five matches, of which only the first is used, and a null list counts
            // as failure.
            return geocoder.getFromLocation(latitude, longitude, 5) ?: throw Exception("Geocoding failed")
        }
    }
}

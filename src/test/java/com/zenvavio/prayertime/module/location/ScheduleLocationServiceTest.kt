/*
 * Tests the schedule location service built from its real parts. It covers reverse geocoding that
 * falls back to the app backend, and a saved, selected place serving as the schedule location
 * until automatic location is chosen. It also covers a fresh location request that ends in a
 * timeout when no fix arrives. The backend test starts a local server on port 8080 and stops it in
 * a finally block.
 */
package com.zenvavio.prayertime.module.location

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.zenvavio.prayertime.database.AddedLocationDao
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.model.AddedLocation
import com.zenvavio.prayertime.model.LatLong
import com.zenvavio.prayertime.module.location.service.impl.CurrentLocationServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.LocationCacheServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.LocationNameCacheServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.ReverseGeocodeServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.ScheduleLocationServiceImpl
import backend.LocalBackendServer
import com.zenvavio.prayertime.api.ApiManager
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertThrows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScheduleLocationServiceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Each call builds a new service on the real current-location, name-cache, reverse-geocode and
     * location-cache implementations, all sharing the application context.
     */
    private fun service() = ScheduleLocationServiceImpl(
        context,
        CurrentLocationServiceImpl(context),
        LocationNameCacheServiceImpl(context),
        ReverseGeocodeServiceImpl(context),
        LocationCacheServiceImpl(context)
    )

    @Test
    fun withoutDeviceAddressTheBackendNamesCoordinates() {
        // the app reaches its backend at ApiManager.baseUrl, this machine's port 8080
        val server = LocalBackendServer(8080).start()
        try {
            // Robolectric's Geocoder knows no address, so the name comes from the app backend
            val name = runBlocking { ReverseGeocodeServiceImpl(context).fetchLocationName2(LatLong(-6.92, 107.62)) }
            assertEquals("Bandung", name.name)
            assertEquals("ID", name.countryCode)
        } finally {
            server.stop()
        }
    }

    @Test
    fun selectedSavedLocationIsTheScheduleLocationUntilAutomaticIsChosen() {
        val dao = AddedLocationDao(DatabaseHelper.getInstance(context))
        val saved = AddedLocation().apply {
            name = "Istanbul, Kabupaten Fatih, Turkey"
            countryCode = "TR"
            latitude = 41.0082
            longitude = 28.9784
            timezoneId = "Europe/Istanbul"
        }
        dao.save(saved)
        // The database helper is shared per process, so the row is found by name; first picks the
        // earliest match if earlier runs left duplicates.
        val id = dao.list().first { it.name == saved.name }.id
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("selected_location", id).commit()

        val service = service()
        val location = runBlocking { service.getScheduleLocation(false) }!!

        assertTrue(runBlocking { service.isUsingManualLocation() })
        // The stored name "Istanbul, Kabupaten Fatih, Turkey" is shown without the country and
        // with "Kabupaten" shortened to "Kab.".
        assertEquals("Istanbul, Kab. Fatih", location.locationName)
        assertEquals("TR", location.countryCode)
        assertEquals("Europe/Istanbul", location.timeZone.id)
        assertEquals(41.0082, location.location.latitude, 1e-9)

        // Switching to automatic turns off the manual flag that the stored selection had set.
        runBlocking { service.setUsingAutomaticLocation() }
        assertFalse(runBlocking { service.isUsingManualLocation() })
    }

    @Test
    fun freshLocationWithNoFixTimesOutInsteadOfWaitingForever() {
        // No fix arrives here: after the 10 s update interval the wait ends with the timeout.
        assertThrows(LocationTimeoutException::class.java) {
            // The outer 30 s limit only guards the test: if it fired, withTimeout would throw its
            // own TimeoutCancellationException rather than LocationTimeoutException, and
            // assertThrows would fail.
            runBlocking { withTimeout(30_000) { CurrentLocationServiceImpl(context).getCurrentLocation(true) } }
        }
    }
}

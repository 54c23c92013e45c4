/*
 * Checks that the quote service picks bundled quotes by the app language together with the country
 * of the schedule location. The location caches are seeded with one Jakarta point in country ID
 * before the real location service is built over them. The same AppSettingsServiceImpl instance is
 * then switched between languages while the quote service reads it.
 */
package com.zenvavio.prayertime.module.quote

import android.content.Context
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import com.zenvavio.prayertime.model.LatLong
import com.zenvavio.prayertime.model.LocationNameDetail
import com.zenvavio.prayertime.module.generalsetting.service.impl.AppSettingsServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.CurrentLocationServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.LocationCacheServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.LocationNameCacheServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.ReverseGeocodeServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.ScheduleLocationServiceImpl
import com.zenvavio.prayertime.module.quote.database.QuoteRoomDatabase
import com.zenvavio.prayertime.module.quote.service.impl.QuoteServiceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuoteServiceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun bundledQuotesFollowLanguageAndCountry() = runBlocking {
        val nameCache = LocationNameCacheServiceImpl(context)
        val locationCache = LocationCacheServiceImpl(context)
        // Both caches hold the same point, so the location service built below has a cached place
        // in country ID to offer.
        nameCache.putLocationName(LocationNameDetail("Jakarta", "ID"), LatLong(-6.2, 106.8))
        locationCache.putLocation(Location("").apply { latitude = -6.2; longitude = 106.8 })
        val location = ScheduleLocationServiceImpl(context, CurrentLocationServiceImpl(context), nameCache,
            ReverseGeocodeServiceImpl(context), locationCache)
        val settings = AppSettingsServiceImpl(context)
        // The quote DAO comes from the database singleton, shared with any other code that calls
        // getInstance in this process.
        val service = QuoteServiceImpl(context, QuoteRoomDatabase.getInstance(context).quoteDao, location, settings)

        // English in Indonesia reads the Indonesian quotes of the bundled database
        settings.updateAppLanguage("en")
        val quotes = service.getAvailableQuotes()
        assertTrue(quotes.isNotEmpty())
        assertEquals(setOf("id"), quotes.map { it.lang }.toSet())
        assertTrue(service.shouldShowQuote())

        // Only the language changes here; the location stays the same, so the flip of
        // shouldShowQuote comes from the language alone.
        settings.updateAppLanguage("de")
        assertFalse(service.shouldShowQuote())
    }
}

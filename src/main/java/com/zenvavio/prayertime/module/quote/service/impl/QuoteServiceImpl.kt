/*
 * Decides which language quotes are shown in and whether they are shown at all. Both methods take
 * the app language setting, fall back to the device locale, and map the legacy Java code "in" to
 * "id". getAvailableQuotes then changes English to a local language for Indonesia and Malaysia
 * before querying the DAO. shouldShowQuote only checks the normalized language against a fixed
 * set.
 */
package com.zenvavio.prayertime.module.quote.service.impl

import android.content.Context
import com.zenvavio.prayertime.module.generalsetting.service.AppSettingsService
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.module.quote.entity.Quote
import com.zenvavio.prayertime.module.quote.repository.QuoteDao
import com.zenvavio.prayertime.module.quote.service.QuoteService
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class QuoteServiceImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val quoteDao: QuoteDao,
    private val scheduleLocationService: ScheduleLocationService,
    private val appSettingsService: AppSettingsService
) : QuoteService {

    override suspend fun getAvailableQuotes(): List<Quote> {
        val location = scheduleLocationService.fetchLastScheduleLocation()
        val countryCode = location?.countryCode
        // Java's Locale reports Indonesian under the old code "in", while the quote data is looked
        // up by "id".
        val language = (appSettingsService.fetchAppLanguage() ?: java.util.Locale.getDefault().language)
            .let { if (it == "in") "id" else it }
        Timber.d("Quote language %s for %s", language, countryCode)
        // Only English is overridden. For example, with language "en" and country "my" the
        // uppercased code is "MY", so quotes are read in "ms". A missing location gives a null
        // country and falls to the else branch.
        val resolvedLanguage = when (countryCode?.uppercase()) {
            "ID" -> if (language == "en") "id" else language
            "MY" -> if (language == "en") "ms" else language
            else -> language
        }
        Timber.d("Quotes in %s", resolvedLanguage)

        // Read-only query, not run in a transaction
        return quoteDao.getQuotesByLanguage(resolvedLanguage!!)
    }

    override suspend fun shouldShowQuote() : Boolean{
        scheduleLocationService.fetchLastScheduleLocation()
        val language = (appSettingsService.fetchAppLanguage() ?: java.util.Locale.getDefault().language)
            .let { if (it == "in") "id" else it }
        Timber.d("Quote language %s", language)

        // No country override is applied here. An English user in Malaysia passes this check on
        // "en", while getAvailableQuotes queries "ms".
        return language in setOf("en", "fr", "id", "ms", "ru", "tr")
    }
}

package com.zenvavio.prayertime.module.quote.service.impl

import ag.LocationService
import android.content.Context
import com.zenvavio.prayertime.module.location.service.impl.LocationQueryFunction
import h5.CoroutineRunner
import java.util.Locale
import sf.AppSettingsService
import sn.LoggerHolder
import tg.QuoteDao

class QuoteServiceImpl (
    context: Context,
    private val quoteDao: QuoteDao,
    private val scheduleLocationService: LocationService,
    private val appSettingsService: AppSettingsService
) {

    suspend fun getAvailableQuotes(): Any? {
        val location = scheduleLocationService.getLocation()
        val countryCode = location?.countryCode
        // "in" and "id" both mean Indonesian, so "in" becomes "id" before matching quotes.
        val language = appSettingsService.getLanguage()?.let {
            if(it == "in") "id" else it
        } ?: java.util.Locale.getDefault().language
        LoggerHolder.logger.log()
        // English is swapped for the local language only in Indonesia and Malaysia. For example,
        // country "my" with "en" gives "ms".
        val resolvedLanguage = when (countryCode?.uppercase()) {
            "ID" -> if (language == "en") "id" else language
            "MY" -> if (language == "en") "ms" else language
            else -> language
        }
        LoggerHolder.logger.log()

        // Read-only query, not run in a transaction
        return CoroutineRunner.performSuspending(quoteDao.db, true, false, LocationQueryFunction(resolvedLanguage!!, 6))
    }

    suspend fun shouldShowQuote() : Boolean{
        scheduleLocationService.getLocation()
        val language = appSettingsService.getLanguage()?.let {
            if(it == "in") "id" else it
        } ?: java.util.Locale.getDefault().language
        LoggerHolder.logger.log()

        // Only these six languages show quotes. A stored "in" passes as "id".
        return language in setOf("en", "fr", "id", "ms", "ru", "tr")
    }
}

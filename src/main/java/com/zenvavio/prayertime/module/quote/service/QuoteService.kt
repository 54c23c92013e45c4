/*
 * Declares two suspending queries: which quotes are available and whether a quote should be shown.
 */
package com.zenvavio.prayertime.module.quote.service

import com.zenvavio.prayertime.module.quote.entity.Quote

interface QuoteService {
    suspend fun getAvailableQuotes(): List<Quote>

    suspend fun shouldShowQuote(): Boolean
}

/*
 * Declares a Room query that loads every quote row whose lang column equals the given string.
 */
package com.zenvavio.prayertime.module.quote.repository

import androidx.room.Dao
import androidx.room.Query
import com.zenvavio.prayertime.module.quote.entity.Quote

@Dao
interface QuoteDao {
    @Query("SELECT * FROM quotes WHERE lang = :language")
    suspend fun getQuotesByLanguage(language: String): List<Quote>
}

/*
 * Dagger module for the quote feature that binds the service interface to its implementation. It
 * also builds the Room database once from the application Context and provides the DAO from that
 * same singleton database.
 */
package com.zenvavio.prayertime.module.quote

import android.content.Context
import com.zenvavio.prayertime.module.quote.database.QuoteRoomDatabase
import com.zenvavio.prayertime.module.quote.repository.QuoteDao
import com.zenvavio.prayertime.module.quote.service.QuoteService
import com.zenvavio.prayertime.module.quote.service.impl.QuoteServiceImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
abstract class QuoteModule {

    @Binds
    @Singleton
    abstract fun bindsQuoteService(impl: QuoteServiceImpl): QuoteService

    companion object {
        @Provides
        @Singleton
        fun provideQuoteDatabase(@ApplicationContext context: Context): QuoteRoomDatabase {
            return QuoteRoomDatabase.getInstance(context)
        }

        @Provides
        @Singleton
        fun provideQuoteDao(database: QuoteRoomDatabase): QuoteDao {
            return database.quoteDao
        }
    }
}

/*
 * Provides the QuoteRoomDatabase for Dagger: get takes a Context from its provider and hands it to
 * QuoteModule.Companion.provideQuoteDatabase through the static provideQuoteDatabase.
 */
package com.zenvavio.prayertime.module.quote;

import android.content.Context;

import com.zenvavio.prayertime.module.quote.database.QuoteRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class QuoteModule_Companion_ProvideQuoteDatabaseFactory implements Factory<QuoteRoomDatabase> {
  private final Provider<Context> contextProvider;

  private QuoteModule_Companion_ProvideQuoteDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public QuoteRoomDatabase get() {
    // Each call delegates to the module again, because this class holds no database instance of
    // its own.
    return provideQuoteDatabase(contextProvider.get());
  }

  public static QuoteModule_Companion_ProvideQuoteDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new QuoteModule_Companion_ProvideQuoteDatabaseFactory(contextProvider);
  }

  public static QuoteRoomDatabase provideQuoteDatabase(Context context) {
    // A null from the module method is turned into an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(QuoteModule.Companion.provideQuoteDatabase(context));
  }
}

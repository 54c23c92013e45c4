/*
 * Provides a QuoteDao for Dagger by asking QuoteModule.Companion to build one from a
 * QuoteRoomDatabase. get resolves the database from its provider and goes through the static
 * provideQuoteDao, which callers that already hold a database can also use.
 */
package com.zenvavio.prayertime.module.quote;

import com.zenvavio.prayertime.module.quote.database.QuoteRoomDatabase;
import com.zenvavio.prayertime.module.quote.repository.QuoteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class QuoteModule_Companion_ProvideQuoteDaoFactory implements Factory<QuoteDao> {
  private final Provider<QuoteRoomDatabase> databaseProvider;

  private QuoteModule_Companion_ProvideQuoteDaoFactory(
      Provider<QuoteRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public QuoteDao get() {
    return provideQuoteDao(databaseProvider.get());
  }

  public static QuoteModule_Companion_ProvideQuoteDaoFactory create(
      Provider<QuoteRoomDatabase> databaseProvider) {
    return new QuoteModule_Companion_ProvideQuoteDaoFactory(databaseProvider);
  }

  public static QuoteDao provideQuoteDao(QuoteRoomDatabase database) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing DAO fails
    // here instead of later when it is used.
    return Preconditions.checkNotNullFromProvides(QuoteModule.Companion.provideQuoteDao(database));
  }
}

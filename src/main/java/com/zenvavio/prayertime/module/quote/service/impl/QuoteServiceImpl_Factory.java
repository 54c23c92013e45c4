/*
 * Builds QuoteServiceImpl for Dagger from four providers: a Context, a QuoteDao, a
 * ScheduleLocationService and an AppSettingsService. create captures the providers, and get
 * resolves each one and passes them to newInstance, which calls the constructor with the arguments
 * in the same order. Code holding ready instances can call newInstance directly.
 */
package com.zenvavio.prayertime.module.quote.service.impl;

import android.content.Context;

import com.zenvavio.prayertime.module.generalsetting.service.AppSettingsService;
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService;
import com.zenvavio.prayertime.module.quote.repository.QuoteDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QuoteServiceImpl_Factory implements Factory<QuoteServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<QuoteDao> quoteDaoProvider;

  private final Provider<ScheduleLocationService> scheduleLocationServiceProvider;

  private final Provider<AppSettingsService> appSettingsServiceProvider;

  private QuoteServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<QuoteDao> quoteDaoProvider,
      Provider<ScheduleLocationService> scheduleLocationServiceProvider,
      Provider<AppSettingsService> appSettingsServiceProvider) {
    this.contextProvider = contextProvider;
    this.quoteDaoProvider = quoteDaoProvider;
    this.scheduleLocationServiceProvider = scheduleLocationServiceProvider;
    this.appSettingsServiceProvider = appSettingsServiceProvider;
  }

  @Override
  public QuoteServiceImpl get() {
    // Each provider is queried once per get, in the constructor's parameter order. The service is
    // not cached, so repeated calls build separate instances, and their dependencies are shared
    // only as far as their providers share them.
    return newInstance(contextProvider.get(), quoteDaoProvider.get(), scheduleLocationServiceProvider.get(), appSettingsServiceProvider.get());
  }

  public static QuoteServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<QuoteDao> quoteDaoProvider,
      Provider<ScheduleLocationService> scheduleLocationServiceProvider,
      Provider<AppSettingsService> appSettingsServiceProvider) {
    return new QuoteServiceImpl_Factory(contextProvider, quoteDaoProvider, scheduleLocationServiceProvider, appSettingsServiceProvider);
  }

  /**
   * The argument order must match the QuoteServiceImpl constructor.
   */
  public static QuoteServiceImpl newInstance(Context context, QuoteDao quoteDao,
      ScheduleLocationService scheduleLocationService, AppSettingsService appSettingsService) {
    return new QuoteServiceImpl(context, quoteDao, scheduleLocationService, appSettingsService);
  }
}

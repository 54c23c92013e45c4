/*
 * Produces PrayerScheduleServiceImpl objects for Dagger from providers of a Context, a
 * HijriDateCalculatorService and a PrayerOffsetsService. The last dependency is typed as the
 * service interface, not PrayerOffetsServiceImpl, so the schedule service receives whatever
 * implementation the graph binds to that interface. get resolves all three providers on each call
 * and delegates to newInstance. create wraps the providers into a new factory.
 */
package com.zenvavio.prayertime.module.prayerschedule.service;

import android.content.Context;

import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class PrayerScheduleServiceImpl_Factory implements Factory<PrayerScheduleServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider;

  private final Provider<PrayerOffsetsService> prayerOffsetsServiceProvider;

  public PrayerScheduleServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider,
      Provider<PrayerOffsetsService> prayerOffsetsServiceProvider) {
    this.contextProvider = contextProvider;
    this.hijriDateCalculatorServiceProvider = hijriDateCalculatorServiceProvider;
    this.prayerOffsetsServiceProvider = prayerOffsetsServiceProvider;
  }

  @Override
  public PrayerScheduleServiceImpl get() {
    // Nothing is cached: every call fetches fresh values from the three providers and constructs a
    // separate service.
    return newInstance(contextProvider.get(), hijriDateCalculatorServiceProvider.get(), prayerOffsetsServiceProvider.get());
  }

  public static PrayerScheduleServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider,
      Provider<PrayerOffsetsService> prayerOffsetsServiceProvider) {
    return new PrayerScheduleServiceImpl_Factory(contextProvider, hijriDateCalculatorServiceProvider, prayerOffsetsServiceProvider);
  }

  public static PrayerScheduleServiceImpl newInstance(Context context,
      HijriDateCalculatorService hijriDateCalculatorService,
      PrayerOffsetsService prayerOffsetsService) {
    return new PrayerScheduleServiceImpl(context, hijriDateCalculatorService, prayerOffsetsService);
  }
}

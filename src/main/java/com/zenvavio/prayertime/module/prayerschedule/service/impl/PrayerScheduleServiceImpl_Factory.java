/*
 * Builds PrayerScheduleServiceImpl objects for dependency injection from four providers: a
 * Context, the Hijri date calculator service, the offsets service and the calculation service.
 * create keeps the providers in a new factory. Each get() takes one value from each provider and
 * sends them through newInstance to the constructor. newInstance lets a caller pass ready objects
 * instead of providers.
 */
package com.zenvavio.prayertime.module.prayerschedule.service.impl;

import android.content.Context;

import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService;
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationService;
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrayerScheduleServiceImpl_Factory implements Factory<PrayerScheduleServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider;

  private final Provider<PrayerOffsetsService> prayerOffsetsServiceProvider;

  private final Provider<PrayerCalculationService> prayerCalculationServiceProvider;

  /**
   * Private, so the static create is the only entry point.
   */
  private PrayerScheduleServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider,
      Provider<PrayerOffsetsService> prayerOffsetsServiceProvider,
      Provider<PrayerCalculationService> prayerCalculationServiceProvider) {
    this.contextProvider = contextProvider;
    this.hijriDateCalculatorServiceProvider = hijriDateCalculatorServiceProvider;
    this.prayerOffsetsServiceProvider = prayerOffsetsServiceProvider;
    this.prayerCalculationServiceProvider = prayerCalculationServiceProvider;
  }

  /**
   * Returns a new PrayerScheduleServiceImpl on every call, since newInstance always uses new. The
   * providers are read in the order context, Hijri service, offsets service, then calculation
   * service.
   */
  @Override
  public PrayerScheduleServiceImpl get() {
    return newInstance(contextProvider.get(), hijriDateCalculatorServiceProvider.get(), prayerOffsetsServiceProvider.get(), prayerCalculationServiceProvider.get());
  }

  public static PrayerScheduleServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider,
      Provider<PrayerOffsetsService> prayerOffsetsServiceProvider,
      Provider<PrayerCalculationService> prayerCalculationServiceProvider) {
    return new PrayerScheduleServiceImpl_Factory(contextProvider, hijriDateCalculatorServiceProvider, prayerOffsetsServiceProvider, prayerCalculationServiceProvider);
  }

  /**
   * Arguments reach the constructor unchanged and in the same order as get() supplies them.
   */
  public static PrayerScheduleServiceImpl newInstance(Context context,
      HijriDateCalculatorService hijriDateCalculatorService,
      PrayerOffsetsService prayerOffsetsService,
      PrayerCalculationService prayerCalculationService) {
    return new PrayerScheduleServiceImpl(context, hijriDateCalculatorService, prayerOffsetsService, prayerCalculationService);
  }
}

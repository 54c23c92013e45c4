/*
 * Builds CalendarRepositry instances for Dagger in two steps. The constructor receives only a
 * Context. The HijriDateCalculatorService is then written into a field through
 * CalendarRepositry_MembersInjector. A caller using newInstance alone gets a repository whose
 * service field this code has not set.
 */
package com.zenvavio.prayertime.scene.calendar.repository;

import android.content.Context;

import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarRepositry_Factory implements Factory<CalendarRepositry> {
  private final Provider<Context> contextProvider;

  private final Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider;

  public CalendarRepositry_Factory(Provider<Context> contextProvider,
      Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider) {
    this.contextProvider = contextProvider;
    this.hijriDateCalculatorServiceProvider = hijriDateCalculatorServiceProvider;
  }

  @Override
  public CalendarRepositry get() {
    CalendarRepositry instance = newInstance(contextProvider.get());
    // The service is assigned only after the constructor returns, so code in CalendarRepositry's
    // constructor runs before this field gets its value.
    CalendarRepositry_MembersInjector.injectHijriDateCalculatorService(instance, hijriDateCalculatorServiceProvider.get());
    return instance;
  }

  public static CalendarRepositry_Factory create(Provider<Context> contextProvider,
      Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider) {
    return new CalendarRepositry_Factory(contextProvider, hijriDateCalculatorServiceProvider);
  }

  /**
   * Performs construction only and leaves the Hijri service field to the members injector.
   */
  public static CalendarRepositry newInstance(Context context) {
    return new CalendarRepositry(context);
  }
}

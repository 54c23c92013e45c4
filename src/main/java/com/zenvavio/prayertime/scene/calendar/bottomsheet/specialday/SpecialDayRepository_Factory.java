/*
 * Builds SpecialDayRepository instances for Dagger by taking a Context and a
 * HijriDateCalculatorService from two providers and passing both to the repository constructor.
 * Each get() call asks both providers again and constructs a new repository. The static
 * newInstance method does the same construction for callers that already hold both dependencies.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday;

import android.content.Context;

import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialDayRepository_Factory implements Factory<SpecialDayRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<HijriDateCalculatorService> hijriServiceProvider;

  public SpecialDayRepository_Factory(Provider<Context> contextProvider,
      Provider<HijriDateCalculatorService> hijriServiceProvider) {
    this.contextProvider = contextProvider;
    this.hijriServiceProvider = hijriServiceProvider;
  }

  @Override
  public SpecialDayRepository get() {
    // The providers are read in constructor-argument order, Context first and then the Hijri
    // service.
    return newInstance(contextProvider.get(), hijriServiceProvider.get());
  }

  public static SpecialDayRepository_Factory create(Provider<Context> contextProvider,
      Provider<HijriDateCalculatorService> hijriServiceProvider) {
    return new SpecialDayRepository_Factory(contextProvider, hijriServiceProvider);
  }

  /**
   * Skips the providers and constructs directly from the given values.
   */
  public static SpecialDayRepository newInstance(Context context,
      HijriDateCalculatorService hijriService) {
    return new SpecialDayRepository(context, hijriService);
  }
}

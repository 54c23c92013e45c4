/*
 * Creates Calendar2ViewModel instances from a Context provider and a HijriEventCalendar provider.
 * get() resolves both providers and hands them to newInstance, which calls the constructor.
 */
package com.zenvavio.prayertime.scene.calendar.viewmodel;

import android.content.Context;

import com.zenvavio.prayertime.module.hijri.service.impl.HijriEventCalendar;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Calendar2ViewModel_Factory implements Factory<Calendar2ViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<HijriEventCalendar> hijriCalculatorProvider;

  private Calendar2ViewModel_Factory(Provider<Context> contextProvider,
      Provider<HijriEventCalendar> hijriCalculatorProvider) {
    this.contextProvider = contextProvider;
    this.hijriCalculatorProvider = hijriCalculatorProvider;
  }

  @Override
  public Calendar2ViewModel get() {
    // Both providers are queried on every call, so each get() builds a new view model. Whether the
    // Context or calendar object is reused depends on how those providers were built.
    return newInstance(contextProvider.get(), hijriCalculatorProvider.get());
  }

  public static Calendar2ViewModel_Factory create(Provider<Context> contextProvider,
      Provider<HijriEventCalendar> hijriCalculatorProvider) {
    return new Calendar2ViewModel_Factory(contextProvider, hijriCalculatorProvider);
  }

  /**
   * Callers holding ready objects can use this directly and skip the providers. The argument order
   * follows Calendar2ViewModel's constructor.
   */
  public static Calendar2ViewModel newInstance(Context context,
      HijriEventCalendar hijriCalculator) {
    return new Calendar2ViewModel(context, hijriCalculator);
  }
}

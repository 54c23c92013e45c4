/*
 * Produces CalendarRepositryBasic objects for Dagger, calling the constructor with the Context
 * obtained from the stored provider on every get().
 */
package com.zenvavio.prayertime.scene.calendar.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CalendarRepositryBasic_Factory implements Factory<CalendarRepositryBasic> {
  private final Provider<Context> contextProvider;

  private CalendarRepositryBasic_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CalendarRepositryBasic get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Only entry point to the factory because its constructor is private; the provider is kept as
   * given.
   */
  public static CalendarRepositryBasic_Factory create(Provider<Context> contextProvider) {
    return new CalendarRepositryBasic_Factory(contextProvider);
  }

  public static CalendarRepositryBasic newInstance(Context context) {
    return new CalendarRepositryBasic(context);
  }
}

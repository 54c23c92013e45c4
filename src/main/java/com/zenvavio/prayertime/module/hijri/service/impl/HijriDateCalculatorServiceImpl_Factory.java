/*
 * Supplies HijriDateCalculatorServiceImpl objects to Dagger by reading a Context from the stored
 * provider and passing it to the constructor through newInstance.
 */
package com.zenvavio.prayertime.module.hijri.service.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HijriDateCalculatorServiceImpl_Factory implements Factory<HijriDateCalculatorServiceImpl> {
  private final Provider<Context> contextProvider;

  private HijriDateCalculatorServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HijriDateCalculatorServiceImpl get() {
    // Each call reads the provider again and creates a new calculator, so no instance is kept by
    // this factory.
    return newInstance(contextProvider.get());
  }

  public static HijriDateCalculatorServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new HijriDateCalculatorServiceImpl_Factory(contextProvider);
  }

  public static HijriDateCalculatorServiceImpl newInstance(Context context) {
    return new HijriDateCalculatorServiceImpl(context);
  }
}

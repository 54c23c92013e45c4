/*
 * Supplies HijriSettingServiceImpl objects to Dagger by taking a Context from the stored provider
 * and passing it to the constructor through newInstance.
 */
package com.zenvavio.prayertime.module.hijri.service.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HijriSettingServiceImpl_Factory implements Factory<HijriSettingServiceImpl> {
  private final Provider<Context> contextProvider;

  private HijriSettingServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HijriSettingServiceImpl get() {
    // A new setting service is built on every call; this factory holds no instance between calls.
    return newInstance(contextProvider.get());
  }

  public static HijriSettingServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new HijriSettingServiceImpl_Factory(contextProvider);
  }

  public static HijriSettingServiceImpl newInstance(Context context) {
    return new HijriSettingServiceImpl(context);
  }
}

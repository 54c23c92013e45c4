/*
 * A Dagger factory for AppSettingsServiceImpl. create wraps a Context provider, and each get pulls
 * a Context and calls newInstance. newInstance runs the constructor, which opens the default
 * SharedPreferences for that Context, so it returns a new service each time it is called.
 */
package com.zenvavio.prayertime.module.generalsetting.service.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppSettingsServiceImpl_Factory implements Factory<AppSettingsServiceImpl> {
  private final Provider<Context> contextProvider;

  private AppSettingsServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSettingsServiceImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AppSettingsServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new AppSettingsServiceImpl_Factory(contextProvider);
  }

  public static AppSettingsServiceImpl newInstance(Context context) {
    return new AppSettingsServiceImpl(context);
  }
}

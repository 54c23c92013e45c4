/*
 * Produces ThemeSettingsService objects for Dagger, each built from the Context that the held
 * provider returns at the moment get() is called.
 */
package com.zenvavio.prayertime.module.theme.service;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThemeSettingsService_Factory implements Factory<ThemeSettingsService> {
  private final Provider<Context> contextProvider;

  private ThemeSettingsService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ThemeSettingsService get() {
    return newInstance(contextProvider.get());
  }

  /**
   * The constructor is private, so this method is the only way to obtain the factory.
   */
  public static ThemeSettingsService_Factory create(Provider<Context> contextProvider) {
    return new ThemeSettingsService_Factory(contextProvider);
  }

  public static ThemeSettingsService newInstance(Context context) {
    return new ThemeSettingsService(context);
  }
}

/*
 * Builds ThemeManager objects for Dagger from a Context provider and a ThemeSettingsService
 * provider, held in final fields that are set once through create().
 */
package com.zenvavio.prayertime.module.theme.service;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThemeManager_Factory implements Factory<ThemeManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ThemeSettingsService> themeSettingsServiceProvider;

  private ThemeManager_Factory(Provider<Context> contextProvider,
      Provider<ThemeSettingsService> themeSettingsServiceProvider) {
    this.contextProvider = contextProvider;
    this.themeSettingsServiceProvider = themeSettingsServiceProvider;
  }

  /**
   * Reads both providers on every call and hands the pair to newInstance, so each call constructs
   * a fresh ThemeManager; if a provider throws, the constructor is never reached.
   */
  @Override
  public ThemeManager get() {
    return newInstance(contextProvider.get(), themeSettingsServiceProvider.get());
  }

  public static ThemeManager_Factory create(Provider<Context> contextProvider,
      Provider<ThemeSettingsService> themeSettingsServiceProvider) {
    return new ThemeManager_Factory(contextProvider, themeSettingsServiceProvider);
  }

  public static ThemeManager newInstance(Context context, ThemeSettingsService themeSettingsService) {
    return new ThemeManager(context, themeSettingsService);
  }
}

/*
 * Supplies HijriCorrectionServiceImpl objects to Dagger. create stores three providers, and each
 * get call pulls one value from every provider and hands them to the constructor through
 * newInstance. Nothing is cached here, so whether repeated get calls share dependencies depends on
 * the providers the component passes in.
 */
package com.zenvavio.prayertime.module.hijri.service.impl;

import android.content.Context;

import com.zenvavio.prayertime.module.hijri.backend.HijriCorrectionBackend;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HijriCorrectionServiceImpl_Factory implements Factory<HijriCorrectionServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<HijriCorrectionBackend> hijriCorrectionBackendProvider;

  private final Provider<HijriSyncSettingStore> hijriSettingsRepositoryProvider;

  private HijriCorrectionServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<HijriCorrectionBackend> hijriCorrectionBackendProvider,
      Provider<HijriSyncSettingStore> hijriSettingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.hijriCorrectionBackendProvider = hijriCorrectionBackendProvider;
    this.hijriSettingsRepositoryProvider = hijriSettingsRepositoryProvider;
  }

  @Override
  public HijriCorrectionServiceImpl get() {
    // Providers are read in constructor-argument order (context, backend, then setting store) on
    // every call, so each call builds a separate service object.
    return newInstance(contextProvider.get(), hijriCorrectionBackendProvider.get(), hijriSettingsRepositoryProvider.get());
  }

  /**
   * Only stores the providers without calling them, so dependencies are resolved when get runs.
   */
  public static HijriCorrectionServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<HijriCorrectionBackend> hijriCorrectionBackendProvider,
      Provider<HijriSyncSettingStore> hijriSettingsRepositoryProvider) {
    return new HijriCorrectionServiceImpl_Factory(contextProvider, hijriCorrectionBackendProvider, hijriSettingsRepositoryProvider);
  }

  /**
   * Builds the service straight from ready values without any providers; get routes through here
   * so argument order is defined in one place.
   */
  public static HijriCorrectionServiceImpl newInstance(Context context,
      HijriCorrectionBackend hijriCorrectionBackend,
      HijriSyncSettingStore hijriSettingsRepository) {
    return new HijriCorrectionServiceImpl(context, hijriCorrectionBackend, hijriSettingsRepository);
  }
}

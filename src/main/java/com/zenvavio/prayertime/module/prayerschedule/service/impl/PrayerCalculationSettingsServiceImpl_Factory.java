/*
 * Builds PrayerCalculationSettingsServiceImpl objects for dependency injection from a Context
 * provider and a settings repository provider. create stores both providers, and get() reads each
 * one and forwards the values through newInstance to the constructor. newInstance can also be
 * called with ready objects.
 */
package com.zenvavio.prayertime.module.prayerschedule.service.impl;

import android.content.Context;

import com.zenvavio.prayertime.module.prayerschedule.repository.PrayerCalculationSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrayerCalculationSettingsServiceImpl_Factory implements Factory<PrayerCalculationSettingsServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PrayerCalculationSettingsRepository> prayerCalculationSettingsRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private PrayerCalculationSettingsServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<PrayerCalculationSettingsRepository> prayerCalculationSettingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.prayerCalculationSettingsRepositoryProvider = prayerCalculationSettingsRepositoryProvider;
  }

  /**
   * Builds a new service on every call. The Context provider is read before the repository
   * provider.
   */
  @Override
  public PrayerCalculationSettingsServiceImpl get() {
    return newInstance(contextProvider.get(), prayerCalculationSettingsRepositoryProvider.get());
  }

  public static PrayerCalculationSettingsServiceImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<PrayerCalculationSettingsRepository> prayerCalculationSettingsRepositoryProvider) {
    return new PrayerCalculationSettingsServiceImpl_Factory(contextProvider, prayerCalculationSettingsRepositoryProvider);
  }

  public static PrayerCalculationSettingsServiceImpl newInstance(Context context,
      PrayerCalculationSettingsRepository prayerCalculationSettingsRepository) {
    return new PrayerCalculationSettingsServiceImpl(context, prayerCalculationSettingsRepository);
  }
}

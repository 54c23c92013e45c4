/*
 * Creates PrayerCalculationSettingsRepositoryImpl objects by passing a Context from its provider
 * into the constructor, making one new object for each get call.
 */
package com.zenvavio.prayertime.module.prayerschedule.repository.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrayerCalculationSettingsRepositoryImpl_Factory implements Factory<PrayerCalculationSettingsRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private PrayerCalculationSettingsRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrayerCalculationSettingsRepositoryImpl get() {
    // No null check is needed here, because newInstance calls a constructor and a constructor
    // cannot return null.
    return newInstance(contextProvider.get());
  }

  public static PrayerCalculationSettingsRepositoryImpl_Factory create(
      Provider<Context> contextProvider) {
    return new PrayerCalculationSettingsRepositoryImpl_Factory(contextProvider);
  }

  /**
   * A static entry point that lets a caller with a Context build the repository directly, without
   * going through the provider.
   */
  public static PrayerCalculationSettingsRepositoryImpl newInstance(Context context) {
    return new PrayerCalculationSettingsRepositoryImpl(context);
  }
}

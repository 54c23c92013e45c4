/*
 * Supplies AzaanSettingsRepositoryImpl objects to Dagger from a Context provider. create stores
 * the provider, get asks it for a Context on every call and passes that to newInstance, so no
 * repository is cached here.
 */
package com.zenvavio.prayertime.module.notification.repository.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AzaanSettingsRepositoryImpl_Factory implements Factory<AzaanSettingsRepositoryImpl> {
  /**
   * Read once per get(), never stored as a Context, so each repository gets whatever Context the
   * provider returns at that moment.
   */
  private final Provider<Context> contextProvider;

  private AzaanSettingsRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AzaanSettingsRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the factory.
   */
  public static AzaanSettingsRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new AzaanSettingsRepositoryImpl_Factory(contextProvider);
  }

  public static AzaanSettingsRepositoryImpl newInstance(Context context) {
    return new AzaanSettingsRepositoryImpl(context);
  }
}

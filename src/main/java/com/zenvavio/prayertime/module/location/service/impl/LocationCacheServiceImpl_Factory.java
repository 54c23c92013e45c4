/*
 * Supplies LocationCacheServiceImpl objects to Dagger by reading a Context from the stored
 * provider and passing it to the constructor through newInstance.
 */
package com.zenvavio.prayertime.module.location.service.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationCacheServiceImpl_Factory implements Factory<LocationCacheServiceImpl> {
  private final Provider<Context> contextProvider;

  private LocationCacheServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationCacheServiceImpl get() {
    // Each call reads the provider and builds a new cache service; sharing, if any, comes from the
    // provider or component.
    return newInstance(contextProvider.get());
  }

  public static LocationCacheServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new LocationCacheServiceImpl_Factory(contextProvider);
  }

  public static LocationCacheServiceImpl newInstance(Context context) {
    return new LocationCacheServiceImpl(context);
  }
}

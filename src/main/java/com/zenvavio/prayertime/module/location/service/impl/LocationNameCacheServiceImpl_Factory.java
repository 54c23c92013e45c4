/*
 * Supplies LocationNameCacheServiceImpl objects to Dagger by reading a Context from the stored
 * provider and passing it to the constructor through newInstance.
 */
package com.zenvavio.prayertime.module.location.service.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationNameCacheServiceImpl_Factory implements Factory<LocationNameCacheServiceImpl> {
  private final Provider<Context> contextProvider;

  private LocationNameCacheServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationNameCacheServiceImpl get() {
    // A new name-cache service is built on every call; this factory holds no instance between
    // calls.
    return newInstance(contextProvider.get());
  }

  public static LocationNameCacheServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new LocationNameCacheServiceImpl_Factory(contextProvider);
  }

  public static LocationNameCacheServiceImpl newInstance(Context context) {
    return new LocationNameCacheServiceImpl(context);
  }
}

/*
 * Supplies ReverseGeocodeServiceImpl objects to Dagger by reading a Context from the stored
 * provider and passing it to the constructor through newInstance.
 */
package com.zenvavio.prayertime.module.location.service.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReverseGeocodeServiceImpl_Factory implements Factory<ReverseGeocodeServiceImpl> {
  private final Provider<Context> contextProvider;

  private ReverseGeocodeServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReverseGeocodeServiceImpl get() {
    // The provider is read again and a new geocode service is created per call.
    return newInstance(contextProvider.get());
  }

  public static ReverseGeocodeServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new ReverseGeocodeServiceImpl_Factory(contextProvider);
  }

  public static ReverseGeocodeServiceImpl newInstance(Context context) {
    return new ReverseGeocodeServiceImpl(context);
  }
}

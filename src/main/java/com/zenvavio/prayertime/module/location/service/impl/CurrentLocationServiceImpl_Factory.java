/*
 * Supplies CurrentLocationServiceImpl objects to Dagger by reading a Context from the stored
 * provider and passing it to the constructor through newInstance.
 */
package com.zenvavio.prayertime.module.location.service.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CurrentLocationServiceImpl_Factory implements Factory<CurrentLocationServiceImpl> {
  private final Provider<Context> contextProvider;

  private CurrentLocationServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CurrentLocationServiceImpl get() {
    // The provider is read again and a new service is created on each call; this factory keeps no
    // instance.
    return newInstance(contextProvider.get());
  }

  public static CurrentLocationServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new CurrentLocationServiceImpl_Factory(contextProvider);
  }

  public static CurrentLocationServiceImpl newInstance(Context context) {
    return new CurrentLocationServiceImpl(context);
  }
}

/*
 * Supplies ImsakNotificationRepositoryImpl objects to Dagger from a single Context provider.
 * create stores the provider, get resolves a Context on each call and passes it to newInstance, so
 * every call returns a separate repository.
 */
package com.zenvavio.prayertime.module.notification.repository.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImsakNotificationRepositoryImpl_Factory implements Factory<ImsakNotificationRepositoryImpl> {
  /**
   * Kept as a provider rather than a Context so the lookup happens only when get() runs.
   */
  private final Provider<Context> contextProvider;

  private ImsakNotificationRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImsakNotificationRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ImsakNotificationRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new ImsakNotificationRepositoryImpl_Factory(contextProvider);
  }

  /**
   * Bypasses the provider entirely; the caller supplies the Context directly.
   */
  public static ImsakNotificationRepositoryImpl newInstance(Context context) {
    return new ImsakNotificationRepositoryImpl(context);
  }
}

/*
 * Creates WidgetsManagerImpl objects for Dagger, passing the Context from the held provider into
 * the constructor on each get().
 */
package com.zenvavio.prayertime.module.widgetmanagement.service;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WidgetsManagerImpl_Factory implements Factory<WidgetsManagerImpl> {
  private final Provider<Context> contextProvider;

  private WidgetsManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WidgetsManagerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static WidgetsManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new WidgetsManagerImpl_Factory(contextProvider);
  }

  /**
   * Static path for building the manager when a Context is already at hand; get() goes through it
   * as well.
   */
  public static WidgetsManagerImpl newInstance(Context context) {
    return new WidgetsManagerImpl(context);
  }
}

/*
 * Supplies ExactAlarmPermissionServiceImpl objects to Dagger from a Context provider. create keeps
 * the provider, and get resolves it on every call before handing the Context to newInstance, so a
 * new service is returned each time.
 */
package com.zenvavio.prayertime.module.permission.service.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExactAlarmPermissionServiceImpl_Factory implements Factory<ExactAlarmPermissionServiceImpl> {
  /**
   * Stays unresolved until get() is called.
   */
  private final Provider<Context> contextProvider;

  private ExactAlarmPermissionServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExactAlarmPermissionServiceImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ExactAlarmPermissionServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new ExactAlarmPermissionServiceImpl_Factory(contextProvider);
  }

  /**
   * The only place in this class that calls the service constructor; get goes through it too.
   */
  public static ExactAlarmPermissionServiceImpl newInstance(Context context) {
    return new ExactAlarmPermissionServiceImpl(context);
  }
}

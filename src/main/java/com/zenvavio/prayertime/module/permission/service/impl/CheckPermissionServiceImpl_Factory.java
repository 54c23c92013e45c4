/*
 * Supplies CheckPermissionServiceImpl objects to Dagger from a Context provider. get resolves that
 * provider on each call and passes the result to newInstance, so each call returns a new service.
 */
package com.zenvavio.prayertime.module.permission.service.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckPermissionServiceImpl_Factory implements Factory<CheckPermissionServiceImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Private, so only create can make a factory.
   */
  private CheckPermissionServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckPermissionServiceImpl get() {
    return newInstance(contextProvider.get());
  }

  public static CheckPermissionServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new CheckPermissionServiceImpl_Factory(contextProvider);
  }

  /**
   * Builds a service from a Context the caller already has, without any provider.
   */
  public static CheckPermissionServiceImpl newInstance(Context context) {
    return new CheckPermissionServiceImpl(context);
  }
}

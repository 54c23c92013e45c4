/*
 * Supplies RequestPermissionServiceImpl instances for Dagger. get pulls an AppCompatActivity from
 * the held provider when it is called and passes it to newInstance, which calls the constructor.
 * create is the static way to build the factory itself.
 */
package com.zenvavio.prayertime.module.permission.service.impl;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class RequestPermissionServiceImpl_Factory implements Factory<RequestPermissionServiceImpl> {
  private final Provider<AppCompatActivity> activityProvider;

  public RequestPermissionServiceImpl_Factory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RequestPermissionServiceImpl get() {
    // Each call asks the provider again and builds a new service, so no instance is cached here.
    return newInstance(activityProvider.get());
  }

  public static RequestPermissionServiceImpl_Factory create(
      Provider<AppCompatActivity> activityProvider) {
    return new RequestPermissionServiceImpl_Factory(activityProvider);
  }

  public static RequestPermissionServiceImpl newInstance(AppCompatActivity activity) {
    return new RequestPermissionServiceImpl(activity);
  }
}

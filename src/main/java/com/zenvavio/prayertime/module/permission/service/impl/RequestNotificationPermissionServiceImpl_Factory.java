/*
 * Supplies RequestNotificationPermissionServiceImpl objects to Dagger from an AppCompatActivity
 * provider. It follows the same shape as the location permission factory: create stores the
 * provider, get resolves it on every call, and newInstance builds the service around the activity.
 */
package com.zenvavio.prayertime.module.permission.service.impl;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequestNotificationPermissionServiceImpl_Factory implements Factory<RequestNotificationPermissionServiceImpl> {
  /**
   * An activity provider, not a Context provider, so a bare Context binding cannot satisfy this
   * factory.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private RequestNotificationPermissionServiceImpl_Factory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RequestNotificationPermissionServiceImpl get() {
    // Resolves the activity afresh on each call, so no service instance is reused between calls.
    return newInstance(activityProvider.get());
  }

  public static RequestNotificationPermissionServiceImpl_Factory create(
      Provider<AppCompatActivity> activityProvider) {
    return new RequestNotificationPermissionServiceImpl_Factory(activityProvider);
  }

  public static RequestNotificationPermissionServiceImpl newInstance(AppCompatActivity activity) {
    // The single place that builds the service; get delegates here after resolving the activity.
    return new RequestNotificationPermissionServiceImpl(activity);
  }
}

/*
 * Supplies RequestLocationPermissionServiceImpl objects to Dagger. Unlike the Context-based
 * factories, it needs a provider of AppCompatActivity, so it can be used only where such a
 * provider is bound. get resolves the activity on each call and passes it to newInstance.
 */
package com.zenvavio.prayertime.module.permission.service.impl;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequestLocationPermissionServiceImpl_Factory implements Factory<RequestLocationPermissionServiceImpl> {
  /**
   * Holds an activity provider instead of a Context provider; the service receives an
   * AppCompatActivity.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private RequestLocationPermissionServiceImpl_Factory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RequestLocationPermissionServiceImpl get() {
    // Each call asks for the activity again, so the service is tied to whichever activity the
    // provider returns at that moment.
    return newInstance(activityProvider.get());
  }

  public static RequestLocationPermissionServiceImpl_Factory create(
      Provider<AppCompatActivity> activityProvider) {
    return new RequestLocationPermissionServiceImpl_Factory(activityProvider);
  }

  /**
   * Callers that already hold the activity can build the service directly.
   */
  public static RequestLocationPermissionServiceImpl newInstance(AppCompatActivity activity) {
    return new RequestLocationPermissionServiceImpl(activity);
  }
}

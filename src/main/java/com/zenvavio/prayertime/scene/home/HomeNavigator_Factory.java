/*
 * Builds HomeNavigator objects from two dependencies, the activity and a LogEventService. get()
 * resolves both providers and passes the values to the HomeNavigator constructor. Nothing is
 * cached, so each call yields a new navigator.
 */
package com.zenvavio.prayertime.scene.home;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvavio.prayertime.module.stats.service.LogEventService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeNavigator_Factory implements Factory<HomeNavigator> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<LogEventService> logEventServiceProvider;

  private HomeNavigator_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<LogEventService> logEventServiceProvider) {
    this.activityProvider = activityProvider;
    this.logEventServiceProvider = logEventServiceProvider;
  }

  @Override
  public HomeNavigator get() {
    // Both providers are read again on every call, and their values are passed in the order the
    // HomeNavigator constructor expects.
    return newInstance(activityProvider.get(), logEventServiceProvider.get());
  }

  public static HomeNavigator_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<LogEventService> logEventServiceProvider) {
    return new HomeNavigator_Factory(activityProvider, logEventServiceProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers.
   */
  public static HomeNavigator newInstance(AppCompatActivity activity,
      LogEventService logEventService) {
    return new HomeNavigator(activity, logEventService);
  }
}

/*
 * Builds AlarmPermissionCardItem objects from two Dagger providers, one for the Activity and one
 * for ExactAlarmPermissionService. create only stores the providers. get reads a value from each
 * provider at call time and passes both to newInstance, which calls the constructor directly.
 */
package com.zenvavio.prayertime.scene.home.alarmpermission;

import android.app.Activity;

import com.zenvavio.prayertime.module.permission.service.ExactAlarmPermissionService;

import dagger.internal.Provider;

public final class AlarmPermissionCardItem_Factory {
  private final Provider<Activity> activityProvider;

  private final Provider<ExactAlarmPermissionService> exactAlarmPermissionServiceProvider;

  private AlarmPermissionCardItem_Factory(Provider<Activity> activityProvider,
      Provider<ExactAlarmPermissionService> exactAlarmPermissionServiceProvider) {
    this.activityProvider = activityProvider;
    this.exactAlarmPermissionServiceProvider = exactAlarmPermissionServiceProvider;
  }

  /**
   * Each call reads both providers again, so whether two items share an Activity or a service
   * depends on how those providers are scoped.
   */
  public AlarmPermissionCardItem get() {
    return newInstance(activityProvider.get(), exactAlarmPermissionServiceProvider.get());
  }

  public static AlarmPermissionCardItem_Factory create(Provider<Activity> activityProvider,
      Provider<ExactAlarmPermissionService> exactAlarmPermissionServiceProvider) {
    return new AlarmPermissionCardItem_Factory(activityProvider, exactAlarmPermissionServiceProvider);
  }

  public static AlarmPermissionCardItem newInstance(Activity activity,
      ExactAlarmPermissionService exactAlarmPermissionService) {
    return new AlarmPermissionCardItem(activity, exactAlarmPermissionService);
  }
}

/*
 * Fills the scheduleLocationService and widgetsManager fields of an existing
 * TriggerOnPrayerTimeNotificationService. create captures one provider per field, and
 * injectMembers reads each provider once and passes the values to the static inject methods, which
 * assign the fields directly. The scheduling service is set before the widgets manager. Either
 * static setter can also be called alone to set a single field.
 */
package com.zenvavio.prayertime.service;

import com.zenvavio.prayertime.module.location.service.ScheduleLocationService;
import widget.WidgetsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TriggerOnPrayerTimeNotificationService_MembersInjector implements MembersInjector<TriggerOnPrayerTimeNotificationService> {
  private final Provider<ScheduleLocationService> scheduleLocationServiceProvider;

  private final Provider<WidgetsManager> widgetsManagerProvider;

  private TriggerOnPrayerTimeNotificationService_MembersInjector(
      Provider<ScheduleLocationService> scheduleLocationServiceProvider,
      Provider<WidgetsManager> widgetsManagerProvider) {
    this.scheduleLocationServiceProvider = scheduleLocationServiceProvider;
    this.widgetsManagerProvider = widgetsManagerProvider;
  }

  public static MembersInjector<TriggerOnPrayerTimeNotificationService> create(
      Provider<ScheduleLocationService> scheduleLocationServiceProvider,
      Provider<WidgetsManager> widgetsManagerProvider) {
    return new TriggerOnPrayerTimeNotificationService_MembersInjector(scheduleLocationServiceProvider, widgetsManagerProvider);
  }

  @Override
  public void injectMembers(TriggerOnPrayerTimeNotificationService instance) {
    // Both providers are queried on every injectMembers call, so injecting again replaces both
    // fields with the providers' current values.
    injectScheduleLocationService(instance, scheduleLocationServiceProvider.get());
    injectWidgetsManager(instance, widgetsManagerProvider.get());
  }

  public static void injectScheduleLocationService(TriggerOnPrayerTimeNotificationService instance,
      ScheduleLocationService scheduleLocationService) {
    instance.scheduleLocationService = scheduleLocationService;
  }

  public static void injectWidgetsManager(TriggerOnPrayerTimeNotificationService instance,
      WidgetsManager widgetsManager) {
    instance.widgetsManager = widgetsManager;
  }
}

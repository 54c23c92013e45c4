package com.zenvavio.prayertime.service;

/**
 * Field injection for a service that Android creates itself.
 */
public interface TriggerOnPrayerTimeNotificationService_GeneratedInjector {
  void injectTriggerOnPrayerTimeNotificationService(TriggerOnPrayerTimeNotificationService triggerOnPrayerTimeNotificationService);
}

/*
 * Declares the method that supplies a PrayerNotificationSettingActivity instance with its injected
 * dependencies.
 */
package com.zenvavio.prayertime.activity;

public interface PrayerNotificationSettingActivity_GeneratedInjector {
  void injectPrayerNotificationSettingActivity(
      PrayerNotificationSettingActivity prayerNotificationSettingActivity);
}

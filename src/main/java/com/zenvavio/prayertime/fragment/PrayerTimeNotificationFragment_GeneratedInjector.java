/*
 * Declares the single hook that fills a PrayerTimeNotificationFragment's injected fields.
 */
package com.zenvavio.prayertime.fragment;

public interface PrayerTimeNotificationFragment_GeneratedInjector {
  void injectPrayerTimeNotificationFragment(
      PrayerTimeNotificationFragment prayerTimeNotificationFragment);
}

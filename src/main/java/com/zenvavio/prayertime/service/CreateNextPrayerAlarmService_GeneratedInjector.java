/*
 * Declares the hook through which CreateNextPrayerAlarmService receives its injected members.
 */
package com.zenvavio.prayertime.service;

public interface CreateNextPrayerAlarmService_GeneratedInjector {
  void injectCreateNextPrayerAlarmService(CreateNextPrayerAlarmService createNextPrayerAlarmService);
}

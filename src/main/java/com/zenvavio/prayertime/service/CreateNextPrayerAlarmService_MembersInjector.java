/*
 * Fills the prayerAlarmManager field of a CreateNextPrayerAlarmService that already exists. create
 * captures a provider, and injectMembers reads it once and passes the value to the static
 * injectPrayerAlarmManager. That method assigns the field directly, so the field must be
 * accessible from this package.
 */
package com.zenvavio.prayertime.service;

import com.zenvavio.prayertime.module.notification.service.PrayerAlarmManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CreateNextPrayerAlarmService_MembersInjector implements MembersInjector<CreateNextPrayerAlarmService> {
  private final Provider<PrayerAlarmManager> prayerAlarmManagerProvider;

  private CreateNextPrayerAlarmService_MembersInjector(
      Provider<PrayerAlarmManager> prayerAlarmManagerProvider) {
    this.prayerAlarmManagerProvider = prayerAlarmManagerProvider;
  }

  public static MembersInjector<CreateNextPrayerAlarmService> create(
      Provider<PrayerAlarmManager> prayerAlarmManagerProvider) {
    return new CreateNextPrayerAlarmService_MembersInjector(prayerAlarmManagerProvider);
  }

  @Override
  public void injectMembers(CreateNextPrayerAlarmService instance) {
    // Calling this again overwrites the field with whatever the provider returns at that moment.
    injectPrayerAlarmManager(instance, prayerAlarmManagerProvider.get());
  }

  public static void injectPrayerAlarmManager(CreateNextPrayerAlarmService instance,
      PrayerAlarmManager prayerAlarmManager) {
    instance.prayerAlarmManager = prayerAlarmManager;
  }
}

/*
 * Fills the prayerScheduleService field of CalendarActivity. injectMembers takes a
 * PrayerScheduleService from the stored provider and passes it, with the activity, to the static
 * injectPrayerScheduleService, which assigns the field directly.
 */
package com.zenvavio.prayertime.scene.calendar;

import com.zenvavio.prayertime.module.prayerschedule.service.PrayerScheduleService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class CalendarActivity_MembersInjector implements MembersInjector<CalendarActivity> {
  private final Provider<PrayerScheduleService> prayerScheduleServiceProvider;

  public CalendarActivity_MembersInjector(
      Provider<PrayerScheduleService> prayerScheduleServiceProvider) {
    this.prayerScheduleServiceProvider = prayerScheduleServiceProvider;
  }

  public static MembersInjector<CalendarActivity> create(
      Provider<PrayerScheduleService> prayerScheduleServiceProvider) {
    return new CalendarActivity_MembersInjector(prayerScheduleServiceProvider);
  }

  @Override
  public void injectMembers(CalendarActivity instance) {
    injectPrayerScheduleService(instance, prayerScheduleServiceProvider.get());
  }

  public static void injectPrayerScheduleService(CalendarActivity instance,
      PrayerScheduleService prayerScheduleService) {
    // Writes the field directly, so the field must stay visible to this package. The activity sees
    // the service only after this call runs.
    instance.prayerScheduleService = prayerScheduleService;
  }
}

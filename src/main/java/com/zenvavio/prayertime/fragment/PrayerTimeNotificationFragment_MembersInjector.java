/*
 * Fills the prayerAlarmManager and azaanSettingsRepository fields of a
 * PrayerTimeNotificationFragment from two providers. injectMembers asks each provider for a value
 * on every call, in that order, and passes each value to a static setter that writes the field
 * directly. Both fields must therefore be visible from this package. The static setters can also
 * be called alone with ready values.
 */
package com.zenvavio.prayertime.fragment;

import com.zenvavio.prayertime.module.notification.repository.AzaanSettingsRepository;
import com.zenvavio.prayertime.module.notification.service.PrayerAlarmManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PrayerTimeNotificationFragment_MembersInjector implements MembersInjector<PrayerTimeNotificationFragment> {
  private final Provider<PrayerAlarmManager> prayerAlarmManagerProvider;

  private final Provider<AzaanSettingsRepository> azaanSettingsRepositoryProvider;

  private PrayerTimeNotificationFragment_MembersInjector(
      Provider<PrayerAlarmManager> prayerAlarmManagerProvider,
      Provider<AzaanSettingsRepository> azaanSettingsRepositoryProvider) {
    this.prayerAlarmManagerProvider = prayerAlarmManagerProvider;
    this.azaanSettingsRepositoryProvider = azaanSettingsRepositoryProvider;
  }

  public static MembersInjector<PrayerTimeNotificationFragment> create(
      Provider<PrayerAlarmManager> prayerAlarmManagerProvider,
      Provider<AzaanSettingsRepository> azaanSettingsRepositoryProvider) {
    return new PrayerTimeNotificationFragment_MembersInjector(prayerAlarmManagerProvider, azaanSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(PrayerTimeNotificationFragment instance) {
    // Each provider's get runs once per injection; whether it returns a new object or a shared one
    // depends on how that provider is scoped.
    injectPrayerAlarmManager(instance, prayerAlarmManagerProvider.get());
    injectAzaanSettingsRepository(instance, azaanSettingsRepositoryProvider.get());
  }

  public static void injectPrayerAlarmManager(PrayerTimeNotificationFragment instance,
      PrayerAlarmManager prayerAlarmManager) {
    instance.prayerAlarmManager = prayerAlarmManager;
  }

  public static void injectAzaanSettingsRepository(PrayerTimeNotificationFragment instance,
      AzaanSettingsRepository azaanSettingsRepository) {
    instance.azaanSettingsRepository = azaanSettingsRepository;
  }
}

/*
 * Writes three dependencies into an existing PrayerTimeApplication: a HiltWorkerFactory, a
 * PrayerNotificationSettingsService and a ThemeManager. create stores one Provider per dependency.
 * injectMembers then asks each provider for a value and passes it to a static setter that assigns
 * the application's field directly, which requires those fields to be accessible from this
 * package.
 */
package com.zenvavio.prayertime;

import androidx.hilt.work.HiltWorkerFactory;

import com.zenvavio.prayertime.module.notification.service.PrayerNotificationSettingsService;
import com.zenvavio.prayertime.module.theme.service.ThemeManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PrayerTimeApplication_MembersInjector implements MembersInjector<PrayerTimeApplication> {
  /**
   * One Provider per injected field; values are fetched only when injectMembers runs, not at
   * construction.
   */
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<PrayerNotificationSettingsService> prayerNotificationSettingsServiceProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  /**
   * Private constructor, so instances come only from create.
   */
  private PrayerTimeApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<PrayerNotificationSettingsService> prayerNotificationSettingsServiceProvider,
      Provider<ThemeManager> themeManagerProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.prayerNotificationSettingsServiceProvider = prayerNotificationSettingsServiceProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  public static MembersInjector<PrayerTimeApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<PrayerNotificationSettingsService> prayerNotificationSettingsServiceProvider,
      Provider<ThemeManager> themeManagerProvider) {
    return new PrayerTimeApplication_MembersInjector(workerFactoryProvider, prayerNotificationSettingsServiceProvider, themeManagerProvider);
  }

  @Override
  public void injectMembers(PrayerTimeApplication instance) {
    // Fetches and assigns in this order; if a provider throws, later fields stay unassigned while
    // earlier ones keep their new values.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectPrayerNotificationSettingsService(instance, prayerNotificationSettingsServiceProvider.get());
    injectThemeManager(instance, themeManagerProvider.get());
  }

  /**
   * Static setters let a caller assign one field without building the injector; each overwrites
   * whatever the field held.
   */
  public static void injectWorkerFactory(PrayerTimeApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectPrayerNotificationSettingsService(PrayerTimeApplication instance,
      PrayerNotificationSettingsService prayerNotificationSettingsService) {
    instance.prayerNotificationSettingsService = prayerNotificationSettingsService;
  }

  public static void injectThemeManager(PrayerTimeApplication instance, ThemeManager themeManager) {
    instance.themeManager = themeManager;
  }
}

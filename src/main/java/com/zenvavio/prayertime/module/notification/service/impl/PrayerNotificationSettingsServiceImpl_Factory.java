/*
 * Lets Dagger build a PrayerNotificationSettingsServiceImpl from a Context and three repositories:
 * one from the database package and two notification repositories. create keeps the four
 * providers, get resolves them and passes the results to newInstance, and newInstance calls the
 * service constructor. Because get resolves every provider on each call, each call gives a new
 * service built from the providers' current results.
 */
package com.zenvavio.prayertime.module.notification.service.impl;

import android.content.Context;

import com.zenvavio.prayertime.database.NotificationSettingsRepository;
import com.zenvavio.prayertime.module.notification.repository.AzaanSettingsRepository;
import com.zenvavio.prayertime.module.notification.repository.ImsakNotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrayerNotificationSettingsServiceImpl_Factory implements Factory<PrayerNotificationSettingsServiceImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Comes from the database package, unlike the two notification repositories that follow.
   */
  private final Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider;

  private final Provider<AzaanSettingsRepository> azaanSettingsRepositoryProvider;

  /**
   * Typed to the interface, so whichever implementation the injector binds is the one the service
   * receives.
   */
  private final Provider<ImsakNotificationRepository> imsakNotificationRepositoryProvider;

  /**
   * Private, so only create can make a factory; it resolves nothing itself.
   */
  private PrayerNotificationSettingsServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider,
      Provider<AzaanSettingsRepository> azaanSettingsRepositoryProvider,
      Provider<ImsakNotificationRepository> imsakNotificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.notificationSettingsRepositoryProvider = notificationSettingsRepositoryProvider;
    this.azaanSettingsRepositoryProvider = azaanSettingsRepositoryProvider;
    this.imsakNotificationRepositoryProvider = imsakNotificationRepositoryProvider;
  }

  @Override
  public PrayerNotificationSettingsServiceImpl get() {
    // Arguments follow the constructor order: context, notification settings, azaan settings,
    // imsak notification. Each has a different type, so a wrong order does not compile.
    return newInstance(contextProvider.get(), notificationSettingsRepositoryProvider.get(), azaanSettingsRepositoryProvider.get(), imsakNotificationRepositoryProvider.get());
  }

  /**
   * Makes a new factory on each call, from the same four providers in the same order.
   */
  public static PrayerNotificationSettingsServiceImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<NotificationSettingsRepository> notificationSettingsRepositoryProvider,
      Provider<AzaanSettingsRepository> azaanSettingsRepositoryProvider,
      Provider<ImsakNotificationRepository> imsakNotificationRepositoryProvider) {
    return new PrayerNotificationSettingsServiceImpl_Factory(contextProvider, notificationSettingsRepositoryProvider, azaanSettingsRepositoryProvider, imsakNotificationRepositoryProvider);
  }

  /**
   * The one place that calls the service constructor; both get and direct callers go through it.
   */
  public static PrayerNotificationSettingsServiceImpl newInstance(Context context,
      NotificationSettingsRepository notificationSettingsRepository,
      AzaanSettingsRepository azaanSettingsRepository,
      ImsakNotificationRepository imsakNotificationRepository) {
    return new PrayerNotificationSettingsServiceImpl(context, notificationSettingsRepository, azaanSettingsRepository, imsakNotificationRepository);
  }
}

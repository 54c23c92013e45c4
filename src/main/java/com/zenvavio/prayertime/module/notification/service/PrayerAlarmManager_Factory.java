/*
 * Wires a Context and five services into a PrayerAlarmManager so that Dagger can supply it. create
 * is the only way to obtain the factory and keeps the six providers it is given. get resolves them
 * and hands the results to newInstance, which is the single place that calls the manager's
 * constructor. Adding or reordering a constructor parameter means updating the fields, the private
 * constructor, create, get and newInstance together.
 */
package com.zenvavio.prayertime.module.notification.service;

import android.content.Context;

import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService;

import com.zenvavio.prayertime.module.location.service.LocationCacheService;
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService;
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationService;
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PrayerAlarmManager from six providers. Every provider is resolved on each get(), so
 * each call yields a new manager made from whatever those providers return at that moment.
 */
public final class PrayerAlarmManager_Factory implements Factory<PrayerAlarmManager> {
  /**
   * Each field holds a provider, not a resolved service, so nothing is looked up until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PrayerOffsetsService> prayerOffsetsServiceProvider;

  private final Provider<LocationCacheService> locationCacheServiceProvider;

  private final Provider<PrayerCalculationService> prayerCalculationServiceProvider;

  private final Provider<ScheduleLocationService> scheduleLocationServiceProvider;

  /**
   * Last in every parameter list here, matching its position in the manager's constructor.
   */
  private final Provider<DisplaySettingsService> displaySettingsServiceProvider;

  /**
   * Private, so instances come only from create; it only stores the providers and resolves none of
   * them.
   */
  private PrayerAlarmManager_Factory(Provider<Context> contextProvider,
      Provider<PrayerOffsetsService> prayerOffsetsServiceProvider,
      Provider<LocationCacheService> locationCacheServiceProvider,
      Provider<PrayerCalculationService> prayerCalculationServiceProvider,
      Provider<ScheduleLocationService> scheduleLocationServiceProvider,
      Provider<DisplaySettingsService> displaySettingsServiceProvider) {
    this.contextProvider = contextProvider;
    this.prayerOffsetsServiceProvider = prayerOffsetsServiceProvider;
    this.locationCacheServiceProvider = locationCacheServiceProvider;
    this.prayerCalculationServiceProvider = prayerCalculationServiceProvider;
    this.scheduleLocationServiceProvider = scheduleLocationServiceProvider;
    this.displaySettingsServiceProvider = displaySettingsServiceProvider;
  }

  @Override
  public PrayerAlarmManager get() {
    // The arguments follow the constructor order: context, offsets, location cache, calculation,
    // schedule location, display settings. Each has a different type, so a mismatched order fails to compile.
    return newInstance(contextProvider.get(), prayerOffsetsServiceProvider.get(), locationCacheServiceProvider.get(), prayerCalculationServiceProvider.get(), scheduleLocationServiceProvider.get(), displaySettingsServiceProvider.get());
  }

  /**
   * Returns a new factory on every call and keeps no shared instance. The argument order must
   * match the private constructor, and every provider passed in is used later by get.
   */
  public static PrayerAlarmManager_Factory create(Provider<Context> contextProvider,
      Provider<PrayerOffsetsService> prayerOffsetsServiceProvider,
      Provider<LocationCacheService> locationCacheServiceProvider,
      Provider<PrayerCalculationService> prayerCalculationServiceProvider,
      Provider<ScheduleLocationService> scheduleLocationServiceProvider,
      Provider<DisplaySettingsService> displaySettingsServiceProvider) {
    return new PrayerAlarmManager_Factory(contextProvider, prayerOffsetsServiceProvider, locationCacheServiceProvider, prayerCalculationServiceProvider, scheduleLocationServiceProvider, displaySettingsServiceProvider);
  }

  /**
   * Lets code that already holds the six services build a manager without any providers; get also
   * routes through here, so the construction lives in one place.
   */
  public static PrayerAlarmManager newInstance(Context context,
      PrayerOffsetsService prayerOffsetsService, LocationCacheService locationCacheService,
      PrayerCalculationService prayerCalculationService,
      ScheduleLocationService scheduleLocationService,
      DisplaySettingsService displaySettingsService) {
    return new PrayerAlarmManager(context, prayerOffsetsService, locationCacheService, prayerCalculationService, scheduleLocationService, displaySettingsService);
  }
}

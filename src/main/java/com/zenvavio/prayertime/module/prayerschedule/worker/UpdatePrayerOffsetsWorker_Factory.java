/*
 * Builds UpdatePrayerOffsetsWorker objects by combining two values given at call time, the
 * application Context and the WorkerParameters, with four injected dependencies: the offsets
 * service, the schedule location service, the prayer alarm manager and the widgets manager. create
 * stores the providers for the injected dependencies. get receives the runtime values and reads
 * every provider, and newInstance calls the worker constructor with all six. The assisted factory
 * implementation calls get on this class whenever a worker is needed.
 */
package com.zenvavio.prayertime.module.prayerschedule.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zenvavio.prayertime.module.location.service.ScheduleLocationService;
import com.zenvavio.prayertime.module.notification.service.PrayerAlarmManager;
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService;
import widget.WidgetsManager;

import dagger.internal.Provider;

/**
 * Does not implement Factory, because get needs two arguments that only the caller can supply.
 */
public final class UpdatePrayerOffsetsWorker_Factory {
  private final Provider<PrayerOffsetsService> offsetsServiceProvider;

  private final Provider<ScheduleLocationService> locationServiceProvider;

  private final Provider<PrayerAlarmManager> prayerAlarmManagerProvider;

  private final Provider<WidgetsManager> widgetsManagerProvider;

  /**
   * Private. Instances are created only through create, with the four providers in a fixed order.
   */
  private UpdatePrayerOffsetsWorker_Factory(
      Provider<PrayerOffsetsService> offsetsServiceProvider,
      Provider<ScheduleLocationService> locationServiceProvider,
      Provider<PrayerAlarmManager> prayerAlarmManagerProvider,
      Provider<WidgetsManager> widgetsManagerProvider) {
    this.offsetsServiceProvider = offsetsServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.prayerAlarmManagerProvider = prayerAlarmManagerProvider;
    this.widgetsManagerProvider = widgetsManagerProvider;
  }

  /**
   * Builds a new worker on every call. The runtime context and parameters go first, followed by
   * values from the offsets, location, alarm and widgets providers, read in that order.
   */
  public UpdatePrayerOffsetsWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, offsetsServiceProvider.get(), locationServiceProvider.get(), prayerAlarmManagerProvider.get(), widgetsManagerProvider.get());
  }

  public static UpdatePrayerOffsetsWorker_Factory create(
      Provider<PrayerOffsetsService> offsetsServiceProvider,
      Provider<ScheduleLocationService> locationServiceProvider,
      Provider<PrayerAlarmManager> prayerAlarmManagerProvider,
      Provider<WidgetsManager> widgetsManagerProvider) {
    return new UpdatePrayerOffsetsWorker_Factory(offsetsServiceProvider, locationServiceProvider, prayerAlarmManagerProvider, widgetsManagerProvider);
  }

  /**
   * Passes all six arguments straight to the worker constructor, keeping the order that get uses.
   */
  public static UpdatePrayerOffsetsWorker newInstance(Context appContext, WorkerParameters params,
      PrayerOffsetsService offsetsService, ScheduleLocationService locationService,
      PrayerAlarmManager prayerAlarmManager, WidgetsManager widgetsManager) {
    return new UpdatePrayerOffsetsWorker(appContext, params, offsetsService, locationService, prayerAlarmManager, widgetsManager);
  }
}

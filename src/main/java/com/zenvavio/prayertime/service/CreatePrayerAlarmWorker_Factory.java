/*
 * Builds CreatePrayerAlarmWorker instances from two values known only when the work runs, the
 * Context and WorkerParameters, plus a PrayerAlarmManager taken from a provider. get reads the
 * provider once per call and delegates to newInstance. Each call therefore constructs a new
 * worker.
 */
package com.zenvavio.prayertime.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zenvavio.prayertime.module.notification.service.PrayerAlarmManager;

import dagger.internal.Provider;

public final class CreatePrayerAlarmWorker_Factory {
  private final Provider<PrayerAlarmManager> prayerAlarmManagerProvider;

  private CreatePrayerAlarmWorker_Factory(
      Provider<PrayerAlarmManager> prayerAlarmManagerProvider) {
    this.prayerAlarmManagerProvider = prayerAlarmManagerProvider;
  }

  public CreatePrayerAlarmWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, prayerAlarmManagerProvider.get());
  }

  public static CreatePrayerAlarmWorker_Factory create(
      Provider<PrayerAlarmManager> prayerAlarmManagerProvider) {
    return new CreatePrayerAlarmWorker_Factory(prayerAlarmManagerProvider);
  }

  public static CreatePrayerAlarmWorker newInstance(Context context, WorkerParameters params,
      PrayerAlarmManager prayerAlarmManager) {
    return new CreatePrayerAlarmWorker(context, params, prayerAlarmManager);
  }
}

/*
 * Registers the worker's assisted factory in a string-keyed map of worker factories, under the
 * worker's fully qualified class name, so a lookup by that name finds it.
 */
package com.zenvavio.prayertime.service;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface CreatePrayerAlarmWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zenvavio.prayertime.service.CreatePrayerAlarmWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      CreatePrayerAlarmWorker_AssistedFactory factory);
}

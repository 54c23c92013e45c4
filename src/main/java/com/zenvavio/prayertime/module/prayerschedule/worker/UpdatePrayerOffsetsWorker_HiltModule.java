/*
 * Adds the worker's assisted factory to a string-keyed map of worker factories.
 */
package com.zenvavio.prayertime.module.prayerschedule.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface UpdatePrayerOffsetsWorker_HiltModule {
  /**
   * The key is the worker's fully qualified class name. It must match that class's name, or
   * lookups by name will not find this factory.
   */
  @Binds
  @IntoMap
  @StringKey("com.zenvavio.prayertime.module.prayerschedule.worker.UpdatePrayerOffsetsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      UpdatePrayerOffsetsWorker_AssistedFactory factory);
}

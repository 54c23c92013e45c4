/*
 * Declares the assisted factory that creates UpdatePrayerOffsetsWorker from a Context and
 * WorkerParameters.
 */
package com.zenvavio.prayertime.module.prayerschedule.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UpdatePrayerOffsetsWorker_AssistedFactory extends WorkerAssistedFactory<UpdatePrayerOffsetsWorker> {
}

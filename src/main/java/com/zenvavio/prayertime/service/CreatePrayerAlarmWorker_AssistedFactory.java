/*
 * Marks the factory through which Hilt's worker support builds CreatePrayerAlarmWorker from a
 * runtime Context and WorkerParameters.
 */
package com.zenvavio.prayertime.service;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CreatePrayerAlarmWorker_AssistedFactory extends WorkerAssistedFactory<CreatePrayerAlarmWorker> {
}

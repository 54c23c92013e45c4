/*
 * Implements the assisted factory for CreatePrayerAlarmWorker by passing the caller's Context and
 * WorkerParameters to CreatePrayerAlarmWorker_Factory, which adds the injected PrayerAlarmManager.
 * create and createFactoryProvider each wrap one new adapter in an InstanceFactory, so the
 * provider always yields that adapter. The two differ only in which Provider type they return.
 */
package com.zenvavio.prayertime.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CreatePrayerAlarmWorker_AssistedFactory_Impl implements CreatePrayerAlarmWorker_AssistedFactory {
  private final CreatePrayerAlarmWorker_Factory delegateFactory;

  CreatePrayerAlarmWorker_AssistedFactory_Impl(CreatePrayerAlarmWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CreatePrayerAlarmWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<CreatePrayerAlarmWorker_AssistedFactory> create(
      CreatePrayerAlarmWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CreatePrayerAlarmWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CreatePrayerAlarmWorker_AssistedFactory> createFactoryProvider(
      CreatePrayerAlarmWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CreatePrayerAlarmWorker_AssistedFactory_Impl(delegateFactory));
  }
}

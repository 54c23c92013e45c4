package com.zenvavio.prayertime.module.prayerschedule.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Implements the worker's assisted factory by delegating to UpdatePrayerOffsetsWorker_Factory.
 * create(Context, WorkerParameters) forwards both runtime arguments to the delegate's get, which
 * adds the injected services.
 */
public final class UpdatePrayerOffsetsWorker_AssistedFactory_Impl implements UpdatePrayerOffsetsWorker_AssistedFactory {
  private final UpdatePrayerOffsetsWorker_Factory delegateFactory;

  /**
   * Package-private. Outside code gets an instance through one of the two static methods.
   */
  UpdatePrayerOffsetsWorker_AssistedFactory_Impl(UpdatePrayerOffsetsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdatePrayerOffsetsWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  /**
   * Wraps one new implementation in an InstanceFactory, so the returned provider keeps handing out
   * that same object.
   */
  public static Provider<UpdatePrayerOffsetsWorker_AssistedFactory> create(
      UpdatePrayerOffsetsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdatePrayerOffsetsWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Does the same as create, but returns the dagger.internal.Provider type instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<UpdatePrayerOffsetsWorker_AssistedFactory> createFactoryProvider(
      UpdatePrayerOffsetsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdatePrayerOffsetsWorker_AssistedFactory_Impl(delegateFactory));
  }
}

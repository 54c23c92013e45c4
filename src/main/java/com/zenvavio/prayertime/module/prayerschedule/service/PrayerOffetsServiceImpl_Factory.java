/*
 * Builds PrayerOffetsServiceImpl objects from three Dagger providers: a Context, a
 * PrayerOffsetsBackend and a PrayerOffsetDao. The providers are stored at construction and are not
 * read until get runs. get fetches one value from each and hands them to newInstance in
 * constructor order. create and newInstance are static entry points that build the factory or the
 * service without needing a factory instance.
 */
package com.zenvavio.prayertime.module.prayerschedule.service;

import android.content.Context;

import com.zenvavio.prayertime.module.prayerschedule.backend.PrayerOffsetsBackend;
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerOffsetDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class PrayerOffetsServiceImpl_Factory implements Factory<PrayerOffetsServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PrayerOffsetsBackend> offsetsBackendProvider;

  private final Provider<PrayerOffsetDao> offsetDaoProvider;

  public PrayerOffetsServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<PrayerOffsetsBackend> offsetsBackendProvider,
      Provider<PrayerOffsetDao> offsetDaoProvider) {
    this.contextProvider = contextProvider;
    this.offsetsBackendProvider = offsetsBackendProvider;
    this.offsetDaoProvider = offsetDaoProvider;
  }

  @Override
  public PrayerOffetsServiceImpl get() {
    // Providers are read left to right, context first, on every call, so each get returns a new
    // service.
    return newInstance(contextProvider.get(), offsetsBackendProvider.get(), offsetDaoProvider.get());
  }

  public static PrayerOffetsServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<PrayerOffsetsBackend> offsetsBackendProvider,
      Provider<PrayerOffsetDao> offsetDaoProvider) {
    return new PrayerOffetsServiceImpl_Factory(contextProvider, offsetsBackendProvider, offsetDaoProvider);
  }

  public static PrayerOffetsServiceImpl newInstance(Context context,
      PrayerOffsetsBackend offsetsBackend, PrayerOffsetDao offsetDao) {
    return new PrayerOffetsServiceImpl(context, offsetsBackend, offsetDao);
  }
}

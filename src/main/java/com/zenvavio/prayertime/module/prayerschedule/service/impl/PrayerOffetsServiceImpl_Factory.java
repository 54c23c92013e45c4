/*
 * Builds PrayerOffetsServiceImpl objects from three providers: a Context, the offsets backend and
 * the offset DAO. create stores the providers, and get() reads all three and passes them to
 * newInstance, which calls the constructor. newInstance can also be used directly, with no
 * providers involved.
 */
package com.zenvavio.prayertime.module.prayerschedule.service.impl;

import android.content.Context;

import com.zenvavio.prayertime.module.prayerschedule.backend.PrayerOffsetsBackend;
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerOffsetDao;
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffetsServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Wires a Context, the offsets backend and the offset DAO into the injected
 * service.PrayerOffetsServiceImpl, whose constructor takes them.
 */
public final class PrayerOffetsServiceImpl_Factory implements Factory<PrayerOffetsServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PrayerOffsetsBackend> offsetsBackendProvider;

  private final Provider<PrayerOffsetDao> offsetDaoProvider;

  /**
   * Private, so the only way to obtain this factory is create.
   */
  private PrayerOffetsServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<PrayerOffsetsBackend> offsetsBackendProvider,
      Provider<PrayerOffsetDao> offsetDaoProvider) {
    this.contextProvider = contextProvider;
    this.offsetsBackendProvider = offsetsBackendProvider;
    this.offsetDaoProvider = offsetDaoProvider;
  }

  /**
   * Each call yields a new service. The providers are read in the order context, backend, then
   * DAO.
   */
  @Override
  public PrayerOffetsServiceImpl get() {
    return newInstance(contextProvider.get(), offsetsBackendProvider.get(), offsetDaoProvider.get());
  }

  public static PrayerOffetsServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<PrayerOffsetsBackend> offsetsBackendProvider,
      Provider<PrayerOffsetDao> offsetDaoProvider) {
    return new PrayerOffetsServiceImpl_Factory(contextProvider, offsetsBackendProvider, offsetDaoProvider);
  }

  /**
   * The parameter order must match what get() passes: context, backend, then DAO.
   */
  public static PrayerOffetsServiceImpl newInstance(Context context,
      PrayerOffsetsBackend offsetsBackend, PrayerOffsetDao offsetDao) {
    return new PrayerOffetsServiceImpl(context, offsetsBackend, offsetDao);
  }
}

/*
 * Supplies UsageStatsRepositoryImpl for Dagger: create wraps a Context provider, and each get
 * resolves a Context and passes it to newInstance, which calls the constructor.
 */
package com.zenvavio.prayertime.module.stats.repository.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UsageStatsRepositoryImpl_Factory implements Factory<UsageStatsRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private UsageStatsRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UsageStatsRepositoryImpl get() {
    // Nothing is cached here, so every get builds a new repository.
    return newInstance(contextProvider.get());
  }

  public static UsageStatsRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new UsageStatsRepositoryImpl_Factory(contextProvider);
  }

  public static UsageStatsRepositoryImpl newInstance(Context context) {
    return new UsageStatsRepositoryImpl(context);
  }
}

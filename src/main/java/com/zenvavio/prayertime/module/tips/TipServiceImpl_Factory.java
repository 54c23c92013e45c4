/*
 * Assembles TipServiceImpl objects for Dagger from a Context provider and a TipRepository
 * provider. The repository is requested by its interface type, so whatever implementation the
 * binding supplies is passed to the constructor unchanged.
 */
package com.zenvavio.prayertime.module.tips;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TipServiceImpl_Factory implements Factory<TipServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TipRepository> tipRepositoryProvider;

  private TipServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<TipRepository> tipRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.tipRepositoryProvider = tipRepositoryProvider;
  }

  /**
   * Both providers are queried on each call, Context first, and their results go straight to
   * newInstance.
   */
  @Override
  public TipServiceImpl get() {
    return newInstance(contextProvider.get(), tipRepositoryProvider.get());
  }

  public static TipServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<TipRepository> tipRepositoryProvider) {
    return new TipServiceImpl_Factory(contextProvider, tipRepositoryProvider);
  }

  public static TipServiceImpl newInstance(Context context, TipRepository tipRepository) {
    return new TipServiceImpl(context, tipRepository);
  }
}

/*
 * Hands Dagger a new TipRepositoryImpl on every get(), built from the Context that the stored
 * provider yields at that time.
 */
package com.zenvavio.prayertime.module.tips;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TipRepositoryImpl_Factory implements Factory<TipRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private TipRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TipRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static TipRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new TipRepositoryImpl_Factory(contextProvider);
  }

  /**
   * Lets callers build the repository from a Context they already hold, bypassing the provider.
   */
  public static TipRepositoryImpl newInstance(Context context) {
    return new TipRepositoryImpl(context);
  }
}

/*
 * Supplies PremiumUpgradeRepositoryImpl instances for Dagger: create wraps a Context provider, and
 * each get call takes a Context from it and hands it to newInstance, which calls the constructor.
 */
package com.zenvavio.prayertime.module.premiumupgrade.repository.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PremiumUpgradeRepositoryImpl_Factory implements Factory<PremiumUpgradeRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private PremiumUpgradeRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PremiumUpgradeRepositoryImpl get() {
    // The Context is fetched on every call and nothing is cached here, so each get builds a new
    // repository.
    return newInstance(contextProvider.get());
  }

  public static PremiumUpgradeRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new PremiumUpgradeRepositoryImpl_Factory(contextProvider);
  }

  public static PremiumUpgradeRepositoryImpl newInstance(Context context) {
    return new PremiumUpgradeRepositoryImpl(context);
  }
}

/*
 * Builds PremiumUpgradeServiceImpl for Dagger from two providers, one for a Context and one for a
 * PremiumUpgradeRepository. create stores both providers, and get resolves each one and passes
 * them to newInstance, which calls the constructor. Code that already holds both objects can call
 * newInstance directly.
 */
package com.zenvavio.prayertime.module.premiumupgrade.service.impl;

import android.content.Context;

import com.zenvavio.prayertime.module.premiumupgrade.repository.PremiumUpgradeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PremiumUpgradeServiceImpl_Factory implements Factory<PremiumUpgradeServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PremiumUpgradeRepository> premiumUpgradeRepositoryProvider;

  private PremiumUpgradeServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<PremiumUpgradeRepository> premiumUpgradeRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.premiumUpgradeRepositoryProvider = premiumUpgradeRepositoryProvider;
  }

  @Override
  public PremiumUpgradeServiceImpl get() {
    // Both dependencies are fetched in the constructor's order on each call, and no result is
    // kept, so every get yields a new service.
    return newInstance(contextProvider.get(), premiumUpgradeRepositoryProvider.get());
  }

  public static PremiumUpgradeServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<PremiumUpgradeRepository> premiumUpgradeRepositoryProvider) {
    return new PremiumUpgradeServiceImpl_Factory(contextProvider, premiumUpgradeRepositoryProvider);
  }

  public static PremiumUpgradeServiceImpl newInstance(Context context,
      PremiumUpgradeRepository premiumUpgradeRepository) {
    return new PremiumUpgradeServiceImpl(context, premiumUpgradeRepository);
  }
}

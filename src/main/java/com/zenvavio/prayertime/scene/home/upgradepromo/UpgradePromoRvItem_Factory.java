/*
 * Builds UpgradePromoRvItem objects from a Context and a PremiumUpgradeService, both pulled from
 * providers. create only stores the two providers. get asks each provider once per call and passes
 * the results to newInstance, which does nothing but call the constructor. A caller that already
 * holds both values can call newInstance directly and skip the providers.
 */
package com.zenvavio.prayertime.scene.home.upgradepromo;

import android.content.Context;

import com.zenvavio.prayertime.module.premiumupgrade.service.PremiumUpgradeService;

import dagger.internal.Provider;

public final class UpgradePromoRvItem_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<PremiumUpgradeService> premiumUpgradeServiceProvider;

  private UpgradePromoRvItem_Factory(Provider<Context> contextProvider,
      Provider<PremiumUpgradeService> premiumUpgradeServiceProvider) {
    this.contextProvider = contextProvider;
    this.premiumUpgradeServiceProvider = premiumUpgradeServiceProvider;
  }

  public UpgradePromoRvItem get() {
    return newInstance(contextProvider.get(), premiumUpgradeServiceProvider.get());
  }

  public static UpgradePromoRvItem_Factory create(Provider<Context> contextProvider,
      Provider<PremiumUpgradeService> premiumUpgradeServiceProvider) {
    return new UpgradePromoRvItem_Factory(contextProvider, premiumUpgradeServiceProvider);
  }

  public static UpgradePromoRvItem newInstance(Context context,
      PremiumUpgradeService premiumUpgradeService) {
    return new UpgradePromoRvItem(context, premiumUpgradeService);
  }
}

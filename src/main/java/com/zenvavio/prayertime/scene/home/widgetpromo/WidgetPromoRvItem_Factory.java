/*
 * Builds WidgetPromoRvItem objects from a Context and a PremiumUpgradeService. Both values come
 * either from the two providers passed to create or straight from the caller through newInstance.
 */
package com.zenvavio.prayertime.scene.home.widgetpromo;

import android.content.Context;

import com.zenvavio.prayertime.module.premiumupgrade.service.PremiumUpgradeService;

import dagger.internal.Provider;

public final class WidgetPromoRvItem_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<PremiumUpgradeService> premiumUpgradeServiceProvider;

  private WidgetPromoRvItem_Factory(Provider<Context> contextProvider,
      Provider<PremiumUpgradeService> premiumUpgradeServiceProvider) {
    this.contextProvider = contextProvider;
    this.premiumUpgradeServiceProvider = premiumUpgradeServiceProvider;
  }

  /**
   * Each call reads both providers again and builds a new item. Whether the same Context or
   * service instance comes back each time depends on how those providers were bound.
   */
  public WidgetPromoRvItem get() {
    return newInstance(contextProvider.get(), premiumUpgradeServiceProvider.get());
  }

  public static WidgetPromoRvItem_Factory create(Provider<Context> contextProvider,
      Provider<PremiumUpgradeService> premiumUpgradeServiceProvider) {
    return new WidgetPromoRvItem_Factory(contextProvider, premiumUpgradeServiceProvider);
  }

  public static WidgetPromoRvItem newInstance(Context context,
      PremiumUpgradeService premiumUpgradeService) {
    return new WidgetPromoRvItem(context, premiumUpgradeService);
  }
}

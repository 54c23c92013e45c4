/*
 * Exposes UpgradePromoRvItem_Factory through the no-argument UpgradePromoRvItem.Factory interface,
 * forwarding create to the delegate's get. Both static methods wrap a fresh adapter in an
 * InstanceFactory, so the resulting provider returns that single adapter each time. The two
 * methods differ only in the declared Provider type.
 */
package com.zenvavio.prayertime.scene.home.upgradepromo;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UpgradePromoRvItem_Factory_Impl implements UpgradePromoRvItem.Factory {
  private final UpgradePromoRvItem_Factory delegateFactory;

  UpgradePromoRvItem_Factory_Impl(UpgradePromoRvItem_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpgradePromoRvItem create() {
    return delegateFactory.get();
  }

  public static Provider<UpgradePromoRvItem.Factory> create(
      UpgradePromoRvItem_Factory delegateFactory) {
    return InstanceFactory.create(new UpgradePromoRvItem_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UpgradePromoRvItem.Factory> createFactoryProvider(
      UpgradePromoRvItem_Factory delegateFactory) {
    return InstanceFactory.create(new UpgradePromoRvItem_Factory_Impl(delegateFactory));
  }
}

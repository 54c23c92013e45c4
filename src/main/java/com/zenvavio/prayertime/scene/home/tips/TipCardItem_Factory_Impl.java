/*
 * Adapts TipCardItem_Factory to the TipCardItem.Factory interface by forwarding
 * create(fragmentManager) to the delegate's get. Each static method builds a new adapter and wraps
 * it in an InstanceFactory, which returns that one adapter on every get.
 */
package com.zenvavio.prayertime.scene.home.tips;

import androidx.fragment.app.FragmentManager;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TipCardItem_Factory_Impl implements TipCardItem.Factory {
  private final TipCardItem_Factory delegateFactory;

  TipCardItem_Factory_Impl(TipCardItem_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TipCardItem create(FragmentManager fragmentManager) {
    return delegateFactory.get(fragmentManager);
  }

  public static Provider<TipCardItem.Factory> create(TipCardItem_Factory delegateFactory) {
    return InstanceFactory.create(new TipCardItem_Factory_Impl(delegateFactory));
  }

  /**
   * Differs from create only in returning dagger.internal.Provider, which is the provider type
   * that HomeActivity_MembersInjector.create accepts.
   */
  public static dagger.internal.Provider<TipCardItem.Factory> createFactoryProvider(TipCardItem_Factory delegateFactory) {
    return InstanceFactory.create(new TipCardItem_Factory_Impl(delegateFactory));
  }
}

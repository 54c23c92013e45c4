/*
 * Implements AdCardItem.Factory by forwarding create(activity) to AdCardItem_Factory.get, which
 * supplies the CampaignManager. Both static methods wrap one such implementation in an
 * InstanceFactory, so their provider returns that same factory object each time. The two methods
 * differ only in the Provider type they return.
 */
package com.zenvavio.prayertime.scene.home.ad;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AdCardItem_Factory_Impl implements AdCardItem.Factory {
  private final AdCardItem_Factory delegateFactory;

  AdCardItem_Factory_Impl(AdCardItem_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AdCardItem create(AppCompatActivity activity) {
    return delegateFactory.get(activity);
  }

  public static Provider<AdCardItem.Factory> create(AdCardItem_Factory delegateFactory) {
    return InstanceFactory.create(new AdCardItem_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AdCardItem.Factory> createFactoryProvider(
      AdCardItem_Factory delegateFactory) {
    return InstanceFactory.create(new AdCardItem_Factory_Impl(delegateFactory));
  }
}

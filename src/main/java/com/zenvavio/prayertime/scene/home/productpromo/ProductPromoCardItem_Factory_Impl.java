/*
 * Adapts ProductPromoCardItem_Factory to the ProductPromoCardItem.Factory interface by forwarding
 * each create call, with its activity, to the delegate's get.
 */
package com.zenvavio.prayertime.scene.home.productpromo;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProductPromoCardItem_Factory_Impl implements ProductPromoCardItem.Factory {
  private final ProductPromoCardItem_Factory delegateFactory;

  ProductPromoCardItem_Factory_Impl(ProductPromoCardItem_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProductPromoCardItem create(AppCompatActivity activity) {
    return delegateFactory.get(activity);
  }

  /**
   * Both static methods wrap a new adapter in an InstanceFactory, whose get returns that same
   * adapter every time. They differ only in which Provider type they declare.
   */
  public static Provider<ProductPromoCardItem.Factory> create(
      ProductPromoCardItem_Factory delegateFactory) {
    return InstanceFactory.create(new ProductPromoCardItem_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ProductPromoCardItem.Factory> createFactoryProvider(
      ProductPromoCardItem_Factory delegateFactory) {
    return InstanceFactory.create(new ProductPromoCardItem_Factory_Impl(delegateFactory));
  }
}

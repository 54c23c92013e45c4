/*
 * Adapts WidgetPromoRvItem_Factory to the no-argument WidgetPromoRvItem.Factory interface, where
 * create() just forwards to the delegate's get(). Each static method wraps one new adapter in an
 * InstanceFactory, so the provider it returns always yields that same adapter. The two differ only
 * in whether the result is typed as javax.inject.Provider or dagger.internal.Provider.
 */
package com.zenvavio.prayertime.scene.home.widgetpromo;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WidgetPromoRvItem_Factory_Impl implements WidgetPromoRvItem.Factory {
  private final WidgetPromoRvItem_Factory delegateFactory;

  WidgetPromoRvItem_Factory_Impl(WidgetPromoRvItem_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WidgetPromoRvItem create() {
    return delegateFactory.get();
  }

  public static Provider<WidgetPromoRvItem.Factory> create(
      WidgetPromoRvItem_Factory delegateFactory) {
    return InstanceFactory.create(new WidgetPromoRvItem_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<WidgetPromoRvItem.Factory> createFactoryProvider(
      WidgetPromoRvItem_Factory delegateFactory) {
    return InstanceFactory.create(new WidgetPromoRvItem_Factory_Impl(delegateFactory));
  }
}

/*
 * Exposes QuoteCardItem_Factory through the QuoteCardItem.Factory interface, with create(Context)
 * forwarding to the delegate's get. The two static methods wrap one new adapter in an
 * InstanceFactory that keeps returning it, typed as either the javax.inject or the dagger.internal
 * Provider.
 */
package com.zenvavio.prayertime.scene.home.quote;

import android.content.Context;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class QuoteCardItem_Factory_Impl implements QuoteCardItem.Factory {
  private final QuoteCardItem_Factory delegateFactory;

  QuoteCardItem_Factory_Impl(QuoteCardItem_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public QuoteCardItem create(Context context) {
    return delegateFactory.get(context);
  }

  public static Provider<QuoteCardItem.Factory> create(QuoteCardItem_Factory delegateFactory) {
    return InstanceFactory.create(new QuoteCardItem_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<QuoteCardItem.Factory> createFactoryProvider(
      QuoteCardItem_Factory delegateFactory) {
    return InstanceFactory.create(new QuoteCardItem_Factory_Impl(delegateFactory));
  }
}

/*
 * Lets callers that only know FastingProgressCardItem.Factory build a card by passing their
 * activity: create(activity) forwards it to the wrapped FastingProgressCardItem_Factory. The
 * static create and createFactoryProvider each wrap a fresh adapter in an InstanceFactory,
 * returning it as a javax.inject or a dagger.internal Provider.
 */
package com.zenvavio.prayertime.scene.home.fastingprogress;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FastingProgressCardItem_Factory_Impl implements FastingProgressCardItem.Factory {
  private final FastingProgressCardItem_Factory delegateFactory;

  FastingProgressCardItem_Factory_Impl(FastingProgressCardItem_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FastingProgressCardItem create(AppCompatActivity activity) {
    return delegateFactory.get(activity);
  }

  public static Provider<FastingProgressCardItem.Factory> create(
      FastingProgressCardItem_Factory delegateFactory) {
    return InstanceFactory.create(new FastingProgressCardItem_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FastingProgressCardItem.Factory> createFactoryProvider(
      FastingProgressCardItem_Factory delegateFactory) {
    return InstanceFactory.create(new FastingProgressCardItem_Factory_Impl(delegateFactory));
  }
}

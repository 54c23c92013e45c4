/*
 * Supplies QuranPromoServiceImpl for Dagger: the factory keeps a Context provider, and get
 * resolves it and passes the Context to newInstance, which calls the constructor.
 */
package com.zenvavio.prayertime.module.quranpromo.service.impls;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QuranPromoServiceImpl_Factory implements Factory<QuranPromoServiceImpl> {
  private final Provider<Context> contextProvider;

  private QuranPromoServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public QuranPromoServiceImpl get() {
    // A new service is built on every call, because this class keeps no instance.
    return newInstance(contextProvider.get());
  }

  public static QuranPromoServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new QuranPromoServiceImpl_Factory(contextProvider);
  }

  public static QuranPromoServiceImpl newInstance(Context context) {
    return new QuranPromoServiceImpl(context);
  }
}

/*
 * A Dagger factory that builds AdChooserServiceImpl from a Context provider. create wraps the
 * provider. Each get asks the provider for a Context and passes it to newInstance, so every call
 * returns a new instance unless an enclosing scope caches the result.
 */
package com.zenvavio.prayertime.module.ad.service.impl;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdChooserServiceImpl_Factory implements Factory<AdChooserServiceImpl> {
  private final Provider<Context> contextProvider;

  private AdChooserServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdChooserServiceImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AdChooserServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new AdChooserServiceImpl_Factory(contextProvider);
  }

  // Lets generated components build the service directly from a Context they already hold, without
  // a provider.
  public static AdChooserServiceImpl newInstance(Context context) {
    return new AdChooserServiceImpl(context);
  }
}

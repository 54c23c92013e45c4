/*
 * Builds HijriUtilInject instances for Dagger: create wraps a Context provider, and each get call
 * takes a Context from that provider and constructs a new instance through newInstance, so no
 * instance is cached.
 */
package com.zenvavio.prayertime.lib.hijri;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HijriUtilInject_Factory implements Factory<HijriUtilInject> {
  private final Provider<Context> contextProvider;

  private HijriUtilInject_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HijriUtilInject get() {
    return newInstance(contextProvider.get());
  }

  public static HijriUtilInject_Factory create(Provider<Context> contextProvider) {
    return new HijriUtilInject_Factory(contextProvider);
  }

  public static HijriUtilInject newInstance(Context context) {
    return new HijriUtilInject(context);
  }
}

/*
 * Dagger factory that builds a HijriCorrectionBackend from a Retrofit instance by delegating to
 * HijriModule.Companion.providesHijriCorrectionBackend. The stored Retrofit provider is read on
 * every get() call, and this factory keeps no cached backend.
 */
package com.zenvavio.prayertime.module.hijri;

import com.zenvavio.prayertime.module.hijri.backend.HijriCorrectionBackend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class HijriModule_Companion_ProvidesHijriCorrectionBackendFactory implements Factory<HijriCorrectionBackend> {
  private final Provider<Retrofit> retrofitProvider;

  private HijriModule_Companion_ProvidesHijriCorrectionBackendFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HijriCorrectionBackend get() {
    return providesHijriCorrectionBackend(retrofitProvider.get());
  }

  public static HijriModule_Companion_ProvidesHijriCorrectionBackendFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new HijriModule_Companion_ProvidesHijriCorrectionBackendFactory(retrofitProvider);
  }

  public static HijriCorrectionBackend providesHijriCorrectionBackend(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of this method never receive null.
    return Preconditions.checkNotNullFromProvides(HijriModule.Companion.providesHijriCorrectionBackend(retrofit));
  }
}

/*
 * Provides the AppEventBackend for Dagger by passing a Retrofit instance from its provider to
 * StatsModule.Companion.provideAppEventBackend. get goes through the static
 * provideAppEventBackend, which callers that already have a Retrofit instance can use directly.
 */
package com.zenvavio.prayertime.module.stats;

import com.zenvavio.prayertime.module.stats.backend.AppEventBackend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class StatsModule_Companion_ProvideAppEventBackendFactory implements Factory<AppEventBackend> {
  private final Provider<Retrofit> retrofitProvider;

  private StatsModule_Companion_ProvideAppEventBackendFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppEventBackend get() {
    return provideAppEventBackend(retrofitProvider.get());
  }

  public static StatsModule_Companion_ProvideAppEventBackendFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new StatsModule_Companion_ProvideAppEventBackendFactory(retrofitProvider);
  }

  public static AppEventBackend provideAppEventBackend(Retrofit retrofit) {
    // A null from the module method raises an exception here, so no null backend is injected.
    return Preconditions.checkNotNullFromProvides(StatsModule.Companion.provideAppEventBackend(retrofit));
  }
}

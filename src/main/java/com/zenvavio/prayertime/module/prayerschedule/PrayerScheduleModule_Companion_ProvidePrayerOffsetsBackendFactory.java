/*
 * Builds a PrayerOffsetsBackend from a Retrofit instance taken from its provider. It hands the
 * work to the module's companion method and rejects a null result.
 */
package com.zenvavio.prayertime.module.prayerschedule;

import com.zenvavio.prayertime.module.prayerschedule.backend.PrayerOffsetsBackend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PrayerScheduleModule_Companion_ProvidePrayerOffsetsBackendFactory implements Factory<PrayerOffsetsBackend> {
  private final Provider<Retrofit> retrofitProvider;

  private PrayerScheduleModule_Companion_ProvidePrayerOffsetsBackendFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PrayerOffsetsBackend get() {
    // Each get asks the provider for Retrofit again. This class caches neither the Retrofit nor
    // the backend it returns.
    return providePrayerOffsetsBackend(retrofitProvider.get());
  }

  public static PrayerScheduleModule_Companion_ProvidePrayerOffsetsBackendFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PrayerScheduleModule_Companion_ProvidePrayerOffsetsBackendFactory(retrofitProvider);
  }

  /**
   * This is static so a caller that already holds a Retrofit can get the backend without a
   * factory. A null from the companion method raises an error here.
   */
  public static PrayerOffsetsBackend providePrayerOffsetsBackend(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(PrayerScheduleModule.Companion.providePrayerOffsetsBackend(retrofit));
  }
}

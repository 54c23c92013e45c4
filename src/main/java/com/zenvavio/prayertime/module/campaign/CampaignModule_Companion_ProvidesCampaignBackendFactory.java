/*
 * A Dagger factory that gets a CampaignBackend from the companion object's
 * providesCampaignBackend, using a Retrofit taken from its provider. create wraps the provider.
 * get fetches a Retrofit on every call, and the static method does the actual call and null check.
 */
package com.zenvavio.prayertime.module.campaign;

import com.zenvavio.prayertime.module.campaign.backend.CampaignBackend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CampaignModule_Companion_ProvidesCampaignBackendFactory implements Factory<CampaignBackend> {
  private final Provider<Retrofit> retrofitProvider;

  private CampaignModule_Companion_ProvidesCampaignBackendFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CampaignBackend get() {
    return providesCampaignBackend(retrofitProvider.get());
  }

  public static CampaignModule_Companion_ProvidesCampaignBackendFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CampaignModule_Companion_ProvidesCampaignBackendFactory(retrofitProvider);
  }

  public static CampaignBackend providesCampaignBackend(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get can rely on a non-null backend.
    return Preconditions.checkNotNullFromProvides(CampaignModule.Companion.providesCampaignBackend(retrofit));
  }
}

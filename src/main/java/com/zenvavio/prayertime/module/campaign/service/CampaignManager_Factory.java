package com.zenvavio.prayertime.module.campaign.service;

import com.zenvavio.prayertime.module.campaign.backend.CampaignBackend;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory. Each get() builds a new CampaignManager around the provider's current
 * CampaignBackend, and no instance is reused here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CampaignManager_Factory implements Factory<CampaignManager> {
  private final Provider<CampaignBackend> campaignBackendProvider;

  private CampaignManager_Factory(Provider<CampaignBackend> campaignBackendProvider) {
    this.campaignBackendProvider = campaignBackendProvider;
  }

  @Override
  public CampaignManager get() {
    return newInstance(campaignBackendProvider.get());
  }

  public static CampaignManager_Factory create(Provider<CampaignBackend> campaignBackendProvider) {
    return new CampaignManager_Factory(campaignBackendProvider);
  }

  // Lets callers construct the manager without a provider.
  public static CampaignManager newInstance(CampaignBackend campaignBackend) {
    return new CampaignManager(campaignBackend);
  }
}

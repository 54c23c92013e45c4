/*
 * A Dagger factory that builds a CampaignManager from two providers, one for the campaign backend
 * and one for the app settings service. create stores both providers. get resolves them on each
 * call and passes them to newInstance.
 */
package com.zenvavio.prayertime.module.campaign.service;

import com.zenvavio.prayertime.module.campaign.backend.CampaignBackend;
import com.zenvavio.prayertime.module.generalsetting.service.AppSettingsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CampaignManager_Factory implements Factory<CampaignManager> {
  private final Provider<CampaignBackend> campaignBackendProvider;

  private final Provider<AppSettingsService> appSettingsServiceProvider;

  private CampaignManager_Factory(Provider<CampaignBackend> campaignBackendProvider,
      Provider<AppSettingsService> appSettingsServiceProvider) {
    this.campaignBackendProvider = campaignBackendProvider;
    this.appSettingsServiceProvider = appSettingsServiceProvider;
  }

  @Override
  public CampaignManager get() {
    // The backend comes first and the settings service second, matching the CampaignManager
    // constructor's parameter order. Both providers are asked again on every get, so a new manager
    // may receive new dependencies unless those bindings are scoped.
    return newInstance(campaignBackendProvider.get(), appSettingsServiceProvider.get());
  }

  public static CampaignManager_Factory create(Provider<CampaignBackend> campaignBackendProvider,
      Provider<AppSettingsService> appSettingsServiceProvider) {
    return new CampaignManager_Factory(campaignBackendProvider, appSettingsServiceProvider);
  }

  // Static, so components that already hold both dependencies can build a manager without
  // providers.
  public static CampaignManager newInstance(CampaignBackend campaignBackend,
      AppSettingsService appSettingsService) {
    return new CampaignManager(campaignBackend, appSettingsService);
  }
}

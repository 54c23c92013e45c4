/*
 * Builds AdCardItem objects from an activity given by the caller and a CampaignManager taken from
 * a provider. Unlike the other factories here, it does not implement Factory. Its get method takes
 * the activity as an argument because the activity comes from the caller and not from a provider.
 */
package com.zenvavio.prayertime.scene.home.ad;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvavio.prayertime.module.campaign.service.CampaignManager;

import dagger.internal.Provider;

public final class AdCardItem_Factory {
  private final Provider<CampaignManager> campaignManagerProvider;

  private AdCardItem_Factory(Provider<CampaignManager> campaignManagerProvider) {
    this.campaignManagerProvider = campaignManagerProvider;
  }

  public AdCardItem get(AppCompatActivity activity) {
    // The CampaignManager provider is read again on every call, and the caller's activity is
    // passed through unchanged.
    return newInstance(activity, campaignManagerProvider.get());
  }

  public static AdCardItem_Factory create(Provider<CampaignManager> campaignManagerProvider) {
    return new AdCardItem_Factory(campaignManagerProvider);
  }

  public static AdCardItem newInstance(AppCompatActivity activity,
      CampaignManager campaignManager) {
    return new AdCardItem(activity, campaignManager);
  }
}

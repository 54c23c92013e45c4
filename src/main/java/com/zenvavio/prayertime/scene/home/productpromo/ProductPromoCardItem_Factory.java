/*
 * Builds ProductPromoCardItem instances from an activity supplied on each call, plus logging,
 * campaign and schedule-location services that come from providers fixed at creation. create
 * stores the three providers. get pulls one value from each provider and passes them, with the
 * caller's activity, to newInstance, which calls the constructor.
 */
package com.zenvavio.prayertime.scene.home.productpromo;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvavio.prayertime.module.campaign.service.CampaignManager;
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService;
import com.zenvavio.prayertime.module.stats.service.LogEventService;

import dagger.internal.Provider;

public final class ProductPromoCardItem_Factory {
  private final Provider<LogEventService> logEventServiceProvider;

  private final Provider<CampaignManager> campaignManagerProvider;

  private final Provider<ScheduleLocationService> scheduleLocationServiceProvider;

  private ProductPromoCardItem_Factory(Provider<LogEventService> logEventServiceProvider,
      Provider<CampaignManager> campaignManagerProvider,
      Provider<ScheduleLocationService> scheduleLocationServiceProvider) {
    this.logEventServiceProvider = logEventServiceProvider;
    this.campaignManagerProvider = campaignManagerProvider;
    this.scheduleLocationServiceProvider = scheduleLocationServiceProvider;
  }

  /**
   * Each call queries all three providers again and constructs a new card. The activity is never
   * stored, so one factory can serve several activities.
   */
  public ProductPromoCardItem get(AppCompatActivity activity) {
    return newInstance(activity, logEventServiceProvider.get(), campaignManagerProvider.get(), scheduleLocationServiceProvider.get());
  }

  public static ProductPromoCardItem_Factory create(
      Provider<LogEventService> logEventServiceProvider,
      Provider<CampaignManager> campaignManagerProvider,
      Provider<ScheduleLocationService> scheduleLocationServiceProvider) {
    return new ProductPromoCardItem_Factory(logEventServiceProvider, campaignManagerProvider, scheduleLocationServiceProvider);
  }

  /**
   * Takes every dependency directly, so a caller that already holds the services can build a card
   * without any providers.
   */
  public static ProductPromoCardItem newInstance(AppCompatActivity activity,
      LogEventService logEventService, CampaignManager campaignManager,
      ScheduleLocationService scheduleLocationService) {
    return new ProductPromoCardItem(activity, logEventService, campaignManager, scheduleLocationService);
  }
}

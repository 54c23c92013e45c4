// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): no ad is ever
// loaded; every load reports "no fill" to its listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
  private MobileAds() {
  }

  private static RequestConfiguration requestConfiguration =
      new RequestConfiguration.Builder().build();

  public static void initialize(Context context) {
  }

  public static void setRequestConfiguration(RequestConfiguration configuration) {
    requestConfiguration = configuration;
  }

  public static RequestConfiguration getRequestConfiguration() {
    return requestConfiguration;
  }
}

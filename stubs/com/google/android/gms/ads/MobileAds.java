// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): no ad is ever
// loaded; every load reports "no fill" to its listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
  private MobileAds() {
  }

  public static void initialize(Context context) {
  }
}

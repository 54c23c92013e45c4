// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): no ad is ever
// loaded; every load reports "no fill" to its listener on the main thread.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class NativeAppInstallAd extends NativeAd {
  public abstract CharSequence getHeadline();

  public abstract CharSequence getBody();

  public abstract CharSequence getCallToAction();

  public abstract NativeAd.Image getIcon();

  public abstract Double getStarRating();

  public abstract CharSequence getStore();

  public interface OnAppInstallAdLoadedListener {
    void onAppInstallAdLoaded(NativeAppInstallAd ad);
  }
}

// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): no ad is ever
// loaded; every load reports "no fill" to its listener on the main thread.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {
  }

  /** Hands the failure on to the code-only form that older callers override. */
  public void onAdFailedToLoad(LoadAdError error) {
    onAdFailedToLoad(error.getCode());
  }

  public void onAdFailedToLoad(int errorCode) {
  }

  public void onAdOpened() {
  }

  public void onAdClosed() {
  }

  public void onAdClicked() {
  }

  public void onAdLeftApplication() {
  }
}

// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): the view that the old
// native ad formats' views share. No ad is ever loaded; every load reports "no fill".
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
  private View headlineView;
  private View bodyView;
  private View callToActionView;
  private View iconView;
  private View starRatingView;
  private NativeAd nativeAd;

  public NativeAdView(Context context) {
    super(context);
  }

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setHeadlineView(View view) {
    headlineView = view;
  }

  public void setBodyView(View view) {
    bodyView = view;
  }

  public void setCallToActionView(View view) {
    callToActionView = view;
  }

  public void setIconView(View view) {
    iconView = view;
  }

  public void setStarRatingView(View view) {
    starRatingView = view;
  }

  public void setNativeAd(NativeAd ad) {
    nativeAd = ad;
  }
}

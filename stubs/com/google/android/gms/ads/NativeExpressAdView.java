// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): no ad is ever
// loaded; every load reports "no fill" to its listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends BaseAdView {
  public NativeExpressAdView(Context context) {
    super(context);
  }

  public NativeExpressAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry): no ad is ever
// loaded; every load reports "no fill" to its listener on the main thread.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;

import java.util.List;

public abstract class NativeAd {
  public abstract String getHeadline();

  public abstract String getBody();

  public abstract String getCallToAction();

  public abstract Image getIcon();

  public abstract String getStore();

  public abstract Double getStarRating();

  public abstract List<Image> getImages();

  public abstract String getAdvertiser();

  public abstract MediaContent getMediaContent();

  public abstract void destroy();

  public abstract static class Image {
    public abstract Drawable getDrawable();

    public abstract Uri getUri();
  }
}

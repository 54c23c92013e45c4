/*
 * Binds the ad item layout to typed fields: a CardView root and one required FrameLayout child. A
 * caller either inflates the layout through one of the two inflate methods, which both end in
 * bind, or hands an existing view to bind directly. bind checks that the frame is present and then
 * wraps the root card, so every field of a finished binding is non-null.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class ItemAdsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout framelayoutNativeAd;

  /**
   * Holds the same object as rootView; bind fills both from casts of the one root view.
   */
  @NonNull
  public final CardView layoutsAds;

  private ItemAdsBinding(@NonNull CardView rootView,
      @NonNull FrameLayout framelayoutNativeAd, @NonNull CardView layoutsAds) {
    this.rootView = rootView;
    this.framelayoutNativeAd = framelayoutNativeAd;
    this.layoutsAds = layoutsAds;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but passing parent lets the parent supply layout params. The
    // view is attached only below, and only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.framelayout_native_ad;
      FrameLayout framelayoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutNativeAd == null) {
        break missingId;
      }

      CardView layoutsAds = (CardView) rootView;

      return new ItemAdsBinding((CardView) rootView, framelayoutNativeAd, layoutsAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

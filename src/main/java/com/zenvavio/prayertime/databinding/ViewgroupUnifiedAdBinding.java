/*
 * Gives typed access to the viewgroup_unified_ad layout, a NativeAdView whose children include an
 * icon group and icon, a media view, headline, body, advertiser, price, rating, ad marker, store
 * image and a MaterialButton call to action. inflate produces the tree and hands its root to bind.
 * bind finds all eleven children by id and only then constructs the binding, so each public field
 * is non-null for the life of the instance. Assigning these views to the NativeAdView's asset
 * slots and filling them with ad content are not done here.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.zenvavio.prayertime.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewgroupUnifiedAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  /**
   * adIconViewGroup is a RelativeLayout checked before any other child, and iconImageView is a
   * separate required lookup, so both the group and the image must be present.
   */
  @NonNull
  public final RelativeLayout adIconViewGroup;

  @NonNull
  public final TextView adMarkerTextView;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final TextView advertiserTextView;

  @NonNull
  public final TextView bodyTextView;

  /**
   * Typed as MaterialButton, unlike the plain Button in the rich ad binding, so a layout that uses
   * a plain Button under the ctaButton id fails the cast in bind.
   */
  @NonNull
  public final MaterialButton ctaButton;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final RoundedImageView iconImageView;

  @NonNull
  public final ImageView playStoreImageView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final RatingBar ratingBar;

  private ViewgroupUnifiedAdBinding(@NonNull NativeAdView rootView,
      @NonNull RelativeLayout adIconViewGroup, @NonNull TextView adMarkerTextView,
      @NonNull MediaView adMediaView, @NonNull TextView advertiserTextView,
      @NonNull TextView bodyTextView, @NonNull MaterialButton ctaButton,
      @NonNull TextView headlineTextView, @NonNull RoundedImageView iconImageView,
      @NonNull ImageView playStoreImageView, @NonNull TextView priceTextView,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.adIconViewGroup = adIconViewGroup;
    this.adMarkerTextView = adMarkerTextView;
    this.adMediaView = adMediaView;
    this.advertiserTextView = advertiserTextView;
    this.bodyTextView = bodyTextView;
    this.ctaButton = ctaButton;
    this.headlineTextView = headlineTextView;
    this.iconImageView = iconImageView;
    this.playStoreImageView = playStoreImageView;
    this.priceTextView = priceTextView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewgroupUnifiedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewgroupUnifiedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation; the root is added to it by
    // addView when attachToParent is true, which needs that parent to be non-null.
    View root = inflater.inflate(R.layout.viewgroup_unified_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewgroupUnifiedAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order, adIconViewGroup first and ratingBar last, which decides
      // which id the exception reports when several are missing.
      id = R.id.adIconViewGroup;
      RelativeLayout adIconViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (adIconViewGroup == null) {
        break missingId;
      }

      id = R.id.adMarkerTextView;
      TextView adMarkerTextView = ViewBindings.findChildViewById(rootView, id);
      if (adMarkerTextView == null) {
        break missingId;
      }

      id = R.id.adMediaView;
      MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.advertiserTextView;
      TextView advertiserTextView = ViewBindings.findChildViewById(rootView, id);
      if (advertiserTextView == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.ctaButton;
      MaterialButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.headlineTextView;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      RoundedImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.playStoreImageView;
      ImageView playStoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (playStoreImageView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a NativeAdView; a different root class throws
      // ClassCastException even after all eleven children were found.
      return new ViewgroupUnifiedAdBinding((NativeAdView) rootView, adIconViewGroup,
          adMarkerTextView, adMediaView, advertiserTextView, bodyTextView, ctaButton,
          headlineTextView, iconImageView, playStoreImageView, priceTextView, ratingBar);
    }
    // If, say, priceTextView is absent, every earlier lookup has passed and the message ends in
    // id/priceTextView; no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

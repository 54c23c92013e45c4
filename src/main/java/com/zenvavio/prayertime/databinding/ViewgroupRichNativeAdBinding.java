/*
 * Holds typed references to the parts of the viewgroup_rich_native_ad layout, whose root is a
 * NativeAdView. The parts are the headline, body, advertiser and ad-marker texts, a call-to-action
 * button, an icon, a media view with its card, a store image and a rating bar. inflate builds the
 * tree and forwards its root to bind, which looks up all eleven children by id in a fixed order
 * and calls the private constructor only when every lookup succeeds. bind only finds the views: it
 * does not assign them to any of the NativeAdView's asset slots and shows nothing.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zenvavio.prayertime.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewgroupRichNativeAdBinding implements ViewBinding {
  /**
   * Typed as NativeAdView rather than a plain ViewGroup, so getRoot hands callers the ad container
   * directly; the cast in bind enforces that type.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adMarkerTextView;

  @NonNull
  public final TextView advertiserTextView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final Button ctaButton;

  @NonNull
  public final ConstraintLayout headlineLayout;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final RoundedImageView iconImageView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final CardView mediaViewCardView;

  @NonNull
  public final ImageView playStoreImageView;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Private so every instance comes from bind, which guarantees that none of the eleven arguments
   * is null.
   */
  private ViewgroupRichNativeAdBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adMarkerTextView, @NonNull TextView advertiserTextView,
      @NonNull TextView bodyTextView, @NonNull Button ctaButton,
      @NonNull ConstraintLayout headlineLayout, @NonNull TextView headlineTextView,
      @NonNull RoundedImageView iconImageView, @NonNull MediaView mediaView,
      @NonNull CardView mediaViewCardView, @NonNull ImageView playStoreImageView,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.adMarkerTextView = adMarkerTextView;
    this.advertiserTextView = advertiserTextView;
    this.bodyTextView = bodyTextView;
    this.ctaButton = ctaButton;
    this.headlineLayout = headlineLayout;
    this.headlineTextView = headlineTextView;
    this.iconImageView = iconImageView;
    this.mediaView = mediaView;
    this.mediaViewCardView = mediaViewCardView;
    this.playStoreImageView = playStoreImageView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewgroupRichNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewgroupRichNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params here; attachment happens through
    // addView, and only when attachToParent is true and a parent is given.
    View root = inflater.inflate(R.layout.viewgroup_rich_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewgroupRichNativeAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The order of these checks decides which id the error reports when several are absent:
      // adMarkerTextView is tried first and ratingBar last.
      id = R.id.adMarkerTextView;
      TextView adMarkerTextView = ViewBindings.findChildViewById(rootView, id);
      if (adMarkerTextView == null) {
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
      Button ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.headlineLayout;
      // headlineLayout and headlineTextView are each searched from the root, so the text view is
      // found however deeply it sits inside the layout, and both must exist.
      ConstraintLayout headlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (headlineLayout == null) {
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

      id = R.id.mediaView;
      // The lookup only checks that a view with this id exists. If the id belongs to a view of
      // another class, the assignment to MediaView fails with ClassCastException.
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.mediaViewCardView;
      CardView mediaViewCardView = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewCardView == null) {
        break missingId;
      }

      id = R.id.playStoreImageView;
      ImageView playStoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (playStoreImageView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      return new ViewgroupRichNativeAdBinding((NativeAdView) rootView, adMarkerTextView,
          advertiserTextView, bodyTextView, ctaButton, headlineLayout, headlineTextView,
          iconImageView, mediaView, mediaViewCardView, playStoreImageView, ratingBar);
    }
    // Ids such as adMarkerTextView are shared with the other ad layout because R.id values are
    // app-wide. Each lookup is confined to this root, so the message names the id, not the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a promotional card layout to its banner image, a MaterialButton call-to-action and the
 * message text. inflate creates the CardView-rooted tree and delegates to bind, which resolves the
 * three children in order. The holder is built only after all three are found; otherwise a
 * NullPointerException names the first missing one.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenvavio.prayertime.R;

public final class ItemProductPromoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as no public field refers to the root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final MaterialButton ctaButton;

  @NonNull
  public final AppCompatTextView promoMessageTextView;

  private ItemProductPromoBinding(@NonNull CardView rootView,
      @NonNull ImageView bannerImageView, @NonNull MaterialButton ctaButton,
      @NonNull AppCompatTextView promoMessageTextView) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
    this.ctaButton = ctaButton;
    this.promoMessageTextView = promoMessageTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, so parent only informs layout params. A true flag
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_product_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPromoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break carries the failing ID out of the block.
    missingId: {
      id = R.id.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.ctaButton;
      MaterialButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.promoMessageTextView;
      AppCompatTextView promoMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoMessageTextView == null) {
        break missingId;
      }

      // The CardView cast is checked only here, after all three lookups, so a missing child is
      // reported before a wrong root type.
      return new ItemProductPromoBinding((CardView) rootView, bannerImageView, ctaButton,
          promoMessageTextView);
    }
    // Example: with ctaButton missing, id is R.id.ctaButton at the break, and the message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

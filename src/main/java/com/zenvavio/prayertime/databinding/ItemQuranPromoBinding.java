/*
 * Binds a Quran promotion card to its banner image, dismiss and install buttons, and message text.
 * inflate creates the CardView-rooted tree and passes it to bind, which resolves the four children
 * in order. The holder is constructed only when every child is present. The first absent one ends
 * binding with a NullPointerException naming its resource.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class ItemQuranPromoBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, because no public field aliases the root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final Button installButton;

  @NonNull
  public final AppCompatTextView promoMessage;

  private ItemQuranPromoBinding(@NonNull CardView rootView, @NonNull ImageView bannerImageView,
      @NonNull Button dismissButton, @NonNull Button installButton,
      @NonNull AppCompatTextView promoMessage) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
    this.dismissButton = dismissButton;
    this.installButton = installButton;
    this.promoMessage = promoMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuranPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuranPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching. attachToParent true calls addView and
    // so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_quran_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuranPromoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception after the block reports the right view.
    missingId: {
      id = R.id.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.installButton;
      Button installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      id = R.id.promoMessage;
      AppCompatTextView promoMessage = ViewBindings.findChildViewById(rootView, id);
      if (promoMessage == null) {
        break missingId;
      }

      // The cast to CardView is the last check, so a wrong root type surfaces only when all four
      // children exist.
      return new ItemQuranPromoBinding((CardView) rootView, bannerImageView, dismissButton,
          installButton, promoMessage);
    }
    // Example: if installButton is missing, the dismissButton lookup has already passed and id
    // becomes R.id.installButton. The break skips construction, and the message carries
    // installButton's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

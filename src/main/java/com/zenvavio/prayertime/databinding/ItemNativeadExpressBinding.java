/*
 * View binding for the item_nativead_express layout, whose root is a CardView that is also exposed
 * as nativeExpressAdItem; inflate builds the layout, and bind wraps an existing root.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenvavio.prayertime.R;

public final class ItemNativeadExpressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView nativeExpressAdItem;

  private ItemNativeadExpressBinding(@NonNull CardView rootView,
      @NonNull CardView nativeExpressAdItem) {
    this.rootView = rootView;
    this.nativeExpressAdItem = nativeExpressAdItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeadExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeadExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only when attachToParent is true, so parent
    // must be non-null in that case or addView throws.
    View root = inflater.inflate(R.layout.item_nativead_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeadExpressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root itself is the card, so both fields hold the same
    // object.
    CardView nativeExpressAdItem = (CardView) rootView;

    return new ItemNativeadExpressBinding((CardView) rootView, nativeExpressAdItem);
  }
}

/*
 * Wraps the bottom margin item layout and keeps only its root view. inflate builds the view, and
 * bind wraps it without looking up any children.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvavio.prayertime.R;

/**
 * A view binding class for the layout file {@code R.layout.item_bottom_margin}.
 */
public final class ItemBottomMarginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemBottomMarginBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when the view is not attached; it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_bottom_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomMarginBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only failure bind can raise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBottomMarginBinding(rootView);
  }
}

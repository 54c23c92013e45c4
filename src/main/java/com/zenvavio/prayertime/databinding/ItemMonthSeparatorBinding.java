/*
 * Binds a month separator layout, rooted at a FrameLayout, to its two text views. inflate builds
 * the view tree and delegates to bind, which looks up both children in order and constructs the
 * holder only when both exist. Otherwise bind throws a NullPointerException naming the first
 * missing ID.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class ItemMonthSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView hijriRangeTextView;

  @NonNull
  public final AppCompatTextView monthYearTextView;

  private ItemMonthSeparatorBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView hijriRangeTextView, @NonNull AppCompatTextView monthYearTextView) {
    this.rootView = rootView;
    this.hijriRangeTextView = hijriRangeTextView;
    this.monthYearTextView = monthYearTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params. A true flag requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_month_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthSeparatorBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view it searched for,
    // which skips the constructor and falls through to the error.
    missingId: {
      id = R.id.hijriRangeTextView;
      AppCompatTextView hijriRangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (hijriRangeTextView == null) {
        break missingId;
      }

      id = R.id.monthYearTextView;
      AppCompatTextView monthYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthYearTextView == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the given root is some other view type,
      // but only after both children were found.
      return new ItemMonthSeparatorBinding((FrameLayout) rootView, hijriRangeTextView,
          monthYearTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

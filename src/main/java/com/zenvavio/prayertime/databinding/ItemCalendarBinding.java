/*
 * Binds one calendar day cell showing a Gregorian day and a Hijri day as two AppCompat text views
 * inside a ConstraintLayout root. Either inflate method loads the layout and calls bind. bind
 * looks up the Gregorian view, then the Hijri view, and throws a NullPointerException naming the
 * first id it cannot find, so returned fields are never null.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class ItemCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView gregorianDayTextView;

  @NonNull
  public final AppCompatTextView hijriDayTextView;

  private ItemCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView gregorianDayTextView,
      @NonNull AppCompatTextView hijriDayTextView) {
    this.rootView = rootView;
    this.gregorianDayTextView = gregorianDayTextView;
    this.hijriDayTextView = hijriDayTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, addView is called on it.
   */
  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gregorianDayTextView;
      AppCompatTextView gregorianDayTextView = ViewBindings.findChildViewById(rootView, id);
      if (gregorianDayTextView == null) {
        break missingId;
      }

      // Trace: the Gregorian view is found and the Hijri view is absent, so id is
      // R.id.hijriDayTextView when the break fires.
      id = R.id.hijriDayTextView;
      AppCompatTextView hijriDayTextView = ViewBindings.findChildViewById(rootView, id);
      if (hijriDayTextView == null) {
        break missingId;
      }

      return new ItemCalendarBinding((ConstraintLayout) rootView, gregorianDayTextView,
          hijriDayTextView);
    }
    // Computed only on the failure path, after a break has left the labelled block, so a
    // successful bind never touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

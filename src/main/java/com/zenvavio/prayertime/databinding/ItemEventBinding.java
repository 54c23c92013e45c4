/*
 * Binds one event row inside a ConstraintLayout root: day name, day number and Hijri date text
 * views, a linear layout that holds the day's events, and a guideline. inflate produces the view
 * and calls bind, which looks up the five children in a fixed order. bind throws a
 * NullPointerException naming the first id it cannot find. Only when all five are present is the
 * root cast and the binding built, and the private constructor makes bind the sole way to obtain
 * one.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class ItemEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dayNameTextView;

  @NonNull
  public final AppCompatTextView dayNumberTextView;

  /**
   * Only the container itself is bound; this binding has no fields for the views placed inside it.
   */
  @NonNull
  public final LinearLayout eventsContainer;

  /**
   * Required like the visible views: a layout without this guideline fails bind, although nothing
   * else in this binding reads it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView hijriDateTextView;

  private ItemEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dayNameTextView, @NonNull AppCompatTextView dayNumberTextView,
      @NonNull LinearLayout eventsContainer, @NonNull Guideline guideline,
      @NonNull AppCompatTextView hijriDateTextView) {
    this.rootView = rootView;
    this.dayNameTextView = dayNameTextView;
    this.dayNumberTextView = dayNumberTextView;
    this.eventsContainer = eventsContainer;
    this.guideline = guideline;
    this.hijriDateTextView = hijriDateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching returns the new root, carrying layout params from
    // parent. The root is attached below only when requested.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dayNameTextView;
      AppCompatTextView dayNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayNameTextView == null) {
        break missingId;
      }

      id = R.id.dayNumberTextView;
      AppCompatTextView dayNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayNumberTextView == null) {
        break missingId;
      }

      id = R.id.eventsContainer;
      LinearLayout eventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventsContainer == null) {
        break missingId;
      }

      // Trace: eventsContainer is present and the guideline is absent, so id becomes
      // R.id.guideline. The break skips the Hijri lookup, and the exception names the guideline.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hijriDateTextView;
      AppCompatTextView hijriDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (hijriDateTextView == null) {
        break missingId;
      }

      return new ItemEventBinding((ConstraintLayout) rootView, dayNameTextView, dayNumberTextView,
          eventsContainer, guideline, hijriDateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

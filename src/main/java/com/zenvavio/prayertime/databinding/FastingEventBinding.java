/*
 * Binds the fasting_event layout, a ConstraintLayout holding an icon image view and a name text
 * view, to typed fields. Callers either inflate the layout through one of the inflate overloads or
 * wrap an existing view with bind. Both paths end in bind, which looks up each child by id and
 * throws if one is absent.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class FastingEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView eventIconImageView;

  @NonNull
  public final AppCompatTextView eventNameTextView;

  private FastingEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView eventIconImageView, @NonNull AppCompatTextView eventNameTextView) {
    this.rootView = rootView;
    this.eventIconImageView = eventIconImageView;
    this.eventNameTextView = eventNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastingEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params for the
    // root. The root is then attached by hand, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fasting_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastingEventBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves it naming the first missing child
    // for the exception message.
    missingId: {
      id = R.id.eventIconImageView;
      AppCompatImageView eventIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventIconImageView == null) {
        break missingId;
      }

      id = R.id.eventNameTextView;
      AppCompatTextView eventNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTextView == null) {
        break missingId;
      }

      return new FastingEventBinding((ConstraintLayout) rootView, eventIconImageView,
          eventNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

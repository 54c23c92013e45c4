/*
 * Gives typed access to the event layout's icon image view and name text view under a
 * ConstraintLayout root. Inflation goes through bind, which looks up both children by id and
 * throws with the resource name of the first one that is absent.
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

public final class BigEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView eventIconImageView;

  @NonNull
  public final AppCompatTextView eventNameTextView;

  private BigEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView eventIconImageView,
      @NonNull AppCompatTextView eventNameTextView) {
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
  public static BigEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so the binding always wraps the layout root
    // whatever the parent.
    View root = inflater.inflate(R.layout.big_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigEventBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, icon then name, and the first null one jumps past the return
    // to the error path.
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new BigEventBinding((ConstraintLayout) rootView, eventIconImageView, eventNameTextView);
    }
    // Reached only through a break, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

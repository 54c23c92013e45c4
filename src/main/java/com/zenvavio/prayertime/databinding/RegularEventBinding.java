/*
 * Holds the root and the single event-name text view of the regular_event layout. inflate builds
 * the tree and passes its root to bind, which finds eventNameTextView by id. If that view is
 * absent, bind throws a NullPointerException naming the id, so a returned binding always has both
 * references set.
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

public final class RegularEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView eventNameTextView;

  private RegularEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView eventNameTextView) {
    this.rootView = rootView;
    this.eventNameTextView = eventNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegularEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegularEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root take layout params from
    // that parent. The addView below then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.regular_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegularEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.eventNameTextView;
      AppCompatTextView eventNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, otherwise ClassCastException
      // is thrown.
      return new RegularEventBinding((ConstraintLayout) rootView, eventNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

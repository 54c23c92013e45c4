/*
 * Binds one calculation method item: a ConstraintLayout root holding a name text view and a
 * description text view. inflate builds the view and passes it to bind, which requires both text
 * views, checking the description first. The first absent id is named in a NullPointerException;
 * only after both are found is the root cast and the binding built.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class ItemCalculationMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView methodDescriptionTextView;

  @NonNull
  public final TextView methodNameTextView;

  private ItemCalculationMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView methodDescriptionTextView, @NonNull TextView methodNameTextView) {
    this.rootView = rootView;
    this.methodDescriptionTextView = methodDescriptionTextView;
    this.methodNameTextView = methodNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalculationMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalculationMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The inflater therefore returns the new root
    // rather than the parent, and attachment is done by hand in the next step.
    View root = inflater.inflate(R.layout.item_calculation_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalculationMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.methodDescriptionTextView;
      TextView methodDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (methodDescriptionTextView == null) {
        break missingId;
      }

      // Reached only after the description view was found, so if both views are missing the
      // message names methodDescriptionTextView.
      id = R.id.methodNameTextView;
      TextView methodNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (methodNameTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException.
      return new ItemCalculationMethodBinding((ConstraintLayout) rootView,
          methodDescriptionTextView, methodNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the French calculation bottom sheet: cancel and confirm
 * buttons, a header text view and the method choices RecyclerView, all under a ConstraintLayout
 * root. The inflate overloads create the layout and delegate to bind, which requires all four
 * children to be present. A missing child raises a NullPointerException carrying its resource name
 * rather than leaving a null field.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenvavio.prayertime.R;

public final class BottomSheetFrenchCalculationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final RecyclerView methodChoicesRecyclerView;

  private BottomSheetFrenchCalculationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull TextView headerTextView, @NonNull RecyclerView methodChoicesRecyclerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.headerTextView = headerTextView;
    this.methodChoicesRecyclerView = methodChoicesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFrenchCalculationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFrenchCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the returned view is this layout's
    // root; it is added to parent afterwards only if attachToParent is set.
    View root = inflater.inflate(R.layout.bottom_sheet_french_calculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFrenchCalculationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // The four lookups run in field order, and the first that returns null breaks out with id set
    // to that view.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.methodChoicesRecyclerView;
      RecyclerView methodChoicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (methodChoicesRecyclerView == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded, so none of the final fields is null; the root
      // must be a ConstraintLayout.
      return new BottomSheetFrenchCalculationBinding((ConstraintLayout) rootView, cancelButton,
          confirmButton, headerTextView, methodChoicesRecyclerView);
    }
    // The numeric id is mapped back to its resource name, so the message names the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

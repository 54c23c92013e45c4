/*
 * Binds the location-picker bottom sheet. inflate creates the view tree, and bind finds the add
 * button, the empty-state text, the list and the included automatic-location row by id. The
 * included row is found as a plain View and wrapped in its own ItemLocationPickerBinding, so its
 * inner views are reached through automaticLocationRow rather than through fields here.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenvavio.prayertime.R;

/**
 * View binding for R.layout.bottom_sheet_location_picker.
 */
public final class BottomSheetLocationPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addLocationButton;

  @NonNull
  public final ItemLocationPickerBinding automaticLocationRow;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final RecyclerView locationRecyclerView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private BottomSheetLocationPickerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addLocationButton, @NonNull ItemLocationPickerBinding automaticLocationRow,
      @NonNull TextView emptyTextView, @NonNull RecyclerView locationRecyclerView) {
    this.rootView = rootView;
    this.addLocationButton = addLocationButton;
    this.automaticLocationRow = automaticLocationRow;
    this.emptyTextView = emptyTextView;
    this.locationRecyclerView = locationRecyclerView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false defers attaching. When attachToParent is true,
    // parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLocationPickerBinding bind(@NonNull View rootView) {
    MaterialButton addLocationButton = ViewBindings.findChildViewById(rootView, R.id.addLocationButton);
    // Typed as View because only the include's root is looked up here. It is handed to
    // ItemLocationPickerBinding.bind below.
    View automaticLocationRow = ViewBindings.findChildViewById(rootView, R.id.automaticLocationRow);
    TextView emptyTextView = ViewBindings.findChildViewById(rootView, R.id.emptyTextView);
    RecyclerView locationRecyclerView = ViewBindings.findChildViewById(rootView, R.id.locationRecyclerView);
    // Any one missing view fails the whole bind with a NullPointerException that names only the
    // layout.
    if (addLocationButton == null || automaticLocationRow == null || emptyTextView == null
        || locationRecyclerView == null) {
      throw new NullPointerException("Missing required view in bottom_sheet_location_picker");
    }
    // ItemLocationPickerBinding.bind runs only after the null check, so it never receives a null
    // row. The root must be a LinearLayout for the cast to succeed.
    return new BottomSheetLocationPickerBinding((LinearLayout) rootView, addLocationButton,
        ItemLocationPickerBinding.bind(automaticLocationRow), emptyTextView, locationRecyclerView);
  }
}

/*
 * Binds the location-permission bottom sheet. inflate creates the view tree and hands it to bind,
 * which finds the two buttons and two text views by id and stores them with the LinearLayout root.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenvavio.prayertime.R;

/**
 * View binding for R.layout.bottom_sheet_location_permission.
 */
public final class BottomSheetLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAllow;

  @NonNull
  public final MaterialButton buttonManualLocation;

  @NonNull
  public final TextView locationPermissionMessageTextView;

  @NonNull
  public final TextView locationPermissionTitleTextView;

  /**
   * Private, so instances come only from bind, whose null check means every field is non-null.
   */
  private BottomSheetLocationPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonAllow, @NonNull MaterialButton buttonManualLocation,
      @NonNull TextView locationPermissionMessageTextView, @NonNull TextView locationPermissionTitleTextView) {
    this.rootView = rootView;
    this.buttonAllow = buttonAllow;
    this.buttonManualLocation = buttonManualLocation;
    this.locationPermissionMessageTextView = locationPermissionMessageTextView;
    this.locationPermissionTitleTextView = locationPermissionTitleTextView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while false leaves attaching to the
    // next lines. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLocationPermissionBinding bind(@NonNull View rootView) {
    // All four lookups run before the single check, so a missing view is reported only by layout
    // name, not by which id failed.
    MaterialButton buttonAllow = ViewBindings.findChildViewById(rootView, R.id.buttonAllow);
    MaterialButton buttonManualLocation = ViewBindings.findChildViewById(rootView, R.id.buttonManualLocation);
    TextView message = ViewBindings.findChildViewById(rootView, R.id.locationPermissionMessageTextView);
    TextView title = ViewBindings.findChildViewById(rootView, R.id.locationPermissionTitleTextView);
    if (buttonAllow == null || buttonManualLocation == null || message == null || title == null) {
      throw new NullPointerException("Missing required view in bottom_sheet_location_permission");
    }
    // The root view must itself be a LinearLayout, or this cast throws ClassCastException.
    return new BottomSheetLocationPermissionBinding((LinearLayout) rootView, buttonAllow,
        buttonManualLocation, message, title);
  }
}

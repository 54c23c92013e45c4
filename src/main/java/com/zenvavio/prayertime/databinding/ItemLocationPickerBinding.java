/*
 * Binds the location picker row. inflate creates the row's views and hands them to bind. bind
 * looks up the check icon, delete button, refresh icon and title by id and wraps them with the
 * LinearLayout root. If any of these ids is absent, bind throws a NullPointerException instead of
 * returning a binding with null fields.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

/**
 * View binding for R.layout.item_location_picker.
 */
public final class ItemLocationPickerBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to LinearLayout, so a row with any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so instances come only from bind, after each child view has been checked for null.
   */
  private ItemLocationPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon,
      @NonNull ImageButton deleteButton, @NonNull ImageView refreshIcon, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.deleteButton = deleteButton;
    this.refreshIcon = refreshIcon;
    this.titleView = titleView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static ItemLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply the layout params without attaching the
    // view. Attaching happens just below, and only when asked.
    View root = inflater.inflate(R.layout.item_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view that is already inflated, for example a recycled row. Ids are searched among
   * the root's descendants.
   */
  @NonNull
  public static ItemLocationPickerBinding bind(@NonNull View rootView) {
    ImageView checkIcon = ViewBindings.findChildViewById(rootView, R.id.checkIcon);
    ImageButton deleteButton = ViewBindings.findChildViewById(rootView, R.id.deleteButton);
    ImageView refreshIcon = ViewBindings.findChildViewById(rootView, R.id.refreshIcon);
    TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
    if (checkIcon == null || deleteButton == null || refreshIcon == null || titleView == null) {
      throw new NullPointerException("Missing required view in item_location_picker");
    }
    return new ItemLocationPickerBinding((LinearLayout) rootView, checkIcon, deleteButton, refreshIcon, titleView);
  }
}

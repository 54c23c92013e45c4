/*
 * Binds the confirm-add-location layout, a LinearLayout root with a TextView for the chosen
 * location and a save Button, exposing both as final typed fields. inflate builds the tree and
 * bind resolves the two children. bind fails fast if either is absent, so a constructed binding
 * always holds non-null views.
 */
package com.zenvavio.prayertime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvavio.prayertime.R;

public final class PrayerTimeConfirmAddLocationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView prayerTimeChosenLocationTextview;

  @NonNull
  public final Button prayerTimeSaveLocationButton;

  private PrayerTimeConfirmAddLocationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView prayerTimeChosenLocationTextview,
      @NonNull Button prayerTimeSaveLocationButton) {
    this.rootView = rootView;
    this.prayerTimeChosenLocationTextview = prayerTimeChosenLocationTextview;
    this.prayerTimeSaveLocationButton = prayerTimeSaveLocationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayerTimeConfirmAddLocationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayerTimeConfirmAddLocationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prayer_time_confirm_add_location_fragment, parent, false);
    // attachToParent true needs a non-null parent. addView runs only after inflation, so the tree
    // is complete when it joins the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayerTimeConfirmAddLocationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view is looked up before the button. If both were missing, the error names the
      // text view's id, because the break happens before id is reassigned.
      id = R.id.prayer_time_chosen_location_textview;
      TextView prayerTimeChosenLocationTextview = ViewBindings.findChildViewById(rootView, id);
      if (prayerTimeChosenLocationTextview == null) {
        break missingId;
      }

      id = R.id.prayer_time_save_location_button;
      Button prayerTimeSaveLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (prayerTimeSaveLocationButton == null) {
        break missingId;
      }

      return new PrayerTimeConfirmAddLocationFragmentBinding((LinearLayout) rootView,
          prayerTimeChosenLocationTextview, prayerTimeSaveLocationButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // an id unknown to the resources would instead throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

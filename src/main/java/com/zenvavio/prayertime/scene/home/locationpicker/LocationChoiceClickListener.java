package com.zenvavio.prayertime.scene.home.locationpicker;

import android.view.View;

import com.zenvavio.prayertime.scene.home.HomeLocationChoiceHandler;

/**
 * Type 0 reports AUTOMATIC_LOCATION, and every other type reports ADD_LOCATION.
 */
public final class LocationChoiceClickListener implements View.OnClickListener {
  public final int type;
  public final LocationPickerBottomSheetFragment fragment;

  public LocationChoiceClickListener(LocationPickerBottomSheetFragment locationPickerBottomSheetFragment, int type) {
    this.type = type;

    this.fragment = locationPickerBottomSheetFragment;
  }

  @Override
  public final void onClick(View view) {
    // The handler is cleared before it is invoked, so a second click never delivers a choice
    // twice. j() runs even when no handler was set.
    switch (type) {
      case 0: {
        final LocationPickerBottomSheetFragment.Choice choice = LocationPickerBottomSheetFragment.Choice.AUTOMATIC_LOCATION;
        LocationPickerBottomSheetFragment locationPickerBottomSheetFragment = this.fragment;
        HomeLocationChoiceHandler homeLocationChoiceHandler = locationPickerBottomSheetFragment.binding;
        if (homeLocationChoiceHandler != null) {
          locationPickerBottomSheetFragment.binding = null;
          homeLocationChoiceHandler.invoke(choice);
        }
        locationPickerBottomSheetFragment.j();
        break;
      }
      default: {
        final LocationPickerBottomSheetFragment.Choice choice2 = LocationPickerBottomSheetFragment.Choice.ADD_LOCATION;
        LocationPickerBottomSheetFragment locationPickerBottomSheetFragment2 = this.fragment;
        HomeLocationChoiceHandler homeLocationChoiceHandler2 = locationPickerBottomSheetFragment2.binding;
        if (homeLocationChoiceHandler2 != null) {
          locationPickerBottomSheetFragment2.binding = null;
          homeLocationChoiceHandler2.invoke(choice2);
        }
        locationPickerBottomSheetFragment2.j();
        break;
      }
    }
  }
}

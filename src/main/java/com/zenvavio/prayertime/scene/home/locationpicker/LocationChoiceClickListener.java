/*
 * Turns a click in the location picker bottom sheet into a Choice, hands that Choice to the
 * fragment's listener and closes the sheet. Type 0 maps to AUTOMATIC_LOCATION and any other type
 * maps to ADD_LOCATION. Both branches take the same steps in order: read the listener, clear it,
 * call it, then dismiss.
 */
package com.zenvavio.prayertime.scene.home.locationpicker;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
    // twice. dismiss() runs even when no handler was set.
    switch (type) {
      case 0: {
        final LocationPickerBottomSheetFragment.Choice choice = LocationPickerBottomSheetFragment.Choice.AUTOMATIC_LOCATION;
        LocationPickerBottomSheetFragment locationPickerBottomSheetFragment = this.fragment;
        Function1<LocationPickerBottomSheetFragment.Choice, Unit> homeLocationChoiceHandler = locationPickerBottomSheetFragment.getListener();
        if (homeLocationChoiceHandler != null) {
          // The listener is cleared before it is invoked. If the handler sets a new listener
          // during invoke, that new listener stays in place.
          locationPickerBottomSheetFragment.setListener(null);
          homeLocationChoiceHandler.invoke(choice);
        }
        locationPickerBottomSheetFragment.dismiss();
        break;
      }
      // Every type other than 0 selects ADD_LOCATION.
      default: {
        final LocationPickerBottomSheetFragment.Choice choice2 = LocationPickerBottomSheetFragment.Choice.ADD_LOCATION;
        LocationPickerBottomSheetFragment locationPickerBottomSheetFragment2 = this.fragment;
        Function1<LocationPickerBottomSheetFragment.Choice, Unit> homeLocationChoiceHandler2 = locationPickerBottomSheetFragment2.getListener();
        if (homeLocationChoiceHandler2 != null) {
          locationPickerBottomSheetFragment2.setListener(null);
          homeLocationChoiceHandler2.invoke(choice2);
        }
        locationPickerBottomSheetFragment2.dismiss();
        break;
      }
    }
  }
}

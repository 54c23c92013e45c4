/*
 * Routes a click on a location picker row to one of the row's two actions and passes that row's
 * location to it. The type fixed at construction picks the action: 0 runs primaryAction, and every
 * other value runs secondaryAction.
 */
package com.zenvavio.prayertime.scene.home.locationpicker;

import android.view.View;

public final class LocationActionClickListener implements View.OnClickListener {
  public final int type;
  public final LocationPickerItem owner;

  public LocationActionClickListener(LocationPickerItem locationPickerItem, int type) {
    this.type = type;

    this.owner = locationPickerItem;
  }

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0: {
        LocationPickerItem locationPickerItem = this.owner;
        locationPickerItem.primaryAction.invoke(locationPickerItem.location);
        break;
      }
      // Any type other than 0 lands here, not just 1.
      default: {
        LocationPickerItem locationPickerItem2 = this.owner;
        locationPickerItem2.secondaryAction.invoke(locationPickerItem2.location);
        break;
      }
    }
  }
}

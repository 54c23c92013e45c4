/*
 * Turns each choice from the location picker sheet into a home action. Automatic refreshes the
 * location through the interactor, saved switches to the selected location, add opens the manual
 * location search screen for a result, and dismissal does nothing. The handler is itself a
 * function of the choice, so it can be passed wherever the sheet expects a callback.
 */
package com.zenvavio.prayertime.scene.home

import android.content.Intent

import com.zenvavio.prayertime.scene.home.locationpicker.LocationPickerBottomSheetFragment

class HomeLocationChoiceHandler(val interactor: HomeInteractor) : (LocationPickerBottomSheetFragment.Choice) -> Unit {


    override fun invoke(choice: LocationPickerBottomSheetFragment.Choice) {
        when (choice) {
            LocationPickerBottomSheetFragment.Choice.AUTOMATIC_LOCATION -> {
                interactor.refreshLocation()
            }
            LocationPickerBottomSheetFragment.Choice.SAVED_LOCATION -> {
                interactor.useSelectedLocation()
            }
            LocationPickerBottomSheetFragment.Choice.ADD_LOCATION -> {
                // Requires the navigator to be a HomeNavigator. Any other implementation
                // throws ClassCastException here.
                val navigator = interactor.navigator as HomeNavigator
                val activity = navigator.activity
                // Opens the manual location search and waits for its result
                activity.startActivityForResult(Intent().setClassName(activity, "com.zenvavio.prayertime.manuallocation.SearchLocationActivity"), 4674)
            }
            // Dismissing the sheet leaves the current location and the screen as they were.
            LocationPickerBottomSheetFragment.Choice.DISMISSED -> {
            }
        }
    }
}

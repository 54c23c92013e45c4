/*
 * Turns a location picker choice into its effect. Device location goes straight to the interactor,
 * a selected location is applied on an IO coroutine, manual search opens a search screen for a
 * result, and cancelling does nothing.
 */
package com.zenvavio.prayertime.scene.home

import android.content.Intent
import com.zenvavio.prayertime.manuallocation.SearchLocationActivity
import com.zenvavio.prayertime.scene.home.locationpicker.LocationPickerBottomSheetFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationChoiceHandler(private val interactor: HomeInteractor) :
        (LocationPickerBottomSheetFragment.Choice) -> Unit {
    override fun invoke(choice: LocationPickerBottomSheetFragment.Choice) {
        when (choice) {
            LocationPickerBottomSheetFragment.Choice.USE_DEVICE_LOCATION -> interactor.useDeviceLocation()
            LocationPickerBottomSheetFragment.Choice.USE_SELECTED_LOCATION -> {
                // The scope is created here and not kept, so nothing cancels the job, and the
                // action runs off the calling thread.
                CoroutineScope(Dispatchers.IO).launch {
                    UseSelectedLocationAction(interactor).invoke()
                }
            }
            // The cast throws if the interactor's navigator is not a HomeNavigator.
            LocationPickerBottomSheetFragment.Choice.SELECT_MANUAL_COUNTRY -> (interactor.navigator as HomeNavigator).run {
                // 4674 is the request code for the manual location search result
                activity.startActivityForResult(
                        Intent(
                                activity,
                                SearchLocationActivity::class.java
                        ), 4674
                )
            }
            LocationPickerBottomSheetFragment.Choice.CANCELLED -> Unit
        }
    }
}

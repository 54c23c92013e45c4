package com.zenvavio.prayertime.scene.home.locationpermission

import android.view.View

/**
 * Button listener of the location-permission sheet: type 0 reports ALLOW, type 1
 * USE_MANUAL_LOCATION. The callback is cleared before it is invoked, so one choice is reported at
 * most, and the sheet then closes.
 */
class ChoiceClickListener(
    private val fragment: LocationPermissionBottomSheetFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val choice = if (type == 0) {
            LocationPermissionBottomSheetFragment.Choice.ALLOW
        } else {
            LocationPermissionBottomSheetFragment.Choice.USE_MANUAL_LOCATION
        }
        fragment.callback?.let {
            fragment.callback = null
            it.invoke(choice)
        }
        fragment.dismiss()
    }
}

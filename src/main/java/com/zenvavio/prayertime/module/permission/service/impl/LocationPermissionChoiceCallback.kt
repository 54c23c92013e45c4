/*
 * Wraps a CancellableContinuation as the bottom sheet's choice callback, so a suspended caller
 * resumes with the user's choice.
 */
package com.zenvavio.prayertime.module.permission.service.impl

import com.zenvavio.prayertime.scene.home.locationpermission.LocationPermissionBottomSheetFragment
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class LocationPermissionChoiceCallback(
    private val continuation: CancellableContinuation<LocationPermissionBottomSheetFragment.Choice>,
) : (LocationPermissionBottomSheetFragment.Choice) -> Unit {
    override fun invoke(choice: LocationPermissionBottomSheetFragment.Choice) {
        // A second choice, or one arriving after cancellation, is dropped.
        if (continuation.isActive) continuation.resume(choice)
    }
}

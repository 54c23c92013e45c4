/*
 * Turns the sheet's choice callback into a coroutine resume, resuming only while the continuation
 * is still active, so calls after cancellation or completion are ignored.
 */
package com.zenvavio.prayertime.module.permission.service.impl

import com.zenvavio.prayertime.scene.home.locationpermission.LocationPermissionBottomSheetFragment.Choice
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class LocationChoiceResumer(
    private val continuation: CancellableContinuation<Choice>
) : (Choice) -> Unit {
    override fun invoke(choice: Choice) {
        if (continuation.isActive) {
            continuation.resume(choice)
        }
    }
}

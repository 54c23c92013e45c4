/*
 * Applies the selected location and refreshes the prayer schedule, and refreshes the feed only
 * once. Any exception silently skips the remaining steps.
 */
package com.zenvavio.prayertime.scene.home

internal class UseSelectedLocationAction(private val interactor: HomeInteractor) {

    suspend operator fun invoke() {
        try {
            interactor.updateLocation(true)
            interactor.updatePrayerSchedule()

            if (!interactor.locationSelectionApplied) {
                interactor.updateFeed()
                // The flag is set only after the feed update succeeds, so a failed update is tried
                // again on the next call.
                interactor.locationSelectionApplied = true
            }
        } catch (_: Exception) {
            // Failures while applying the selected location are ignored
        }
    }
}

/*
 * Logs the same "open_hijri" event, tagged with animated set to true.
 */
package com.zenvavio.prayertime.scene.home

internal class GoToHijriCalendarFromAction(private val navigator: HomeNavigator) {

    suspend operator fun invoke() {
        navigator.statsService.logEvent(
            "open_hijri",
            mapOf("animated" to "true")
        )
    }
}

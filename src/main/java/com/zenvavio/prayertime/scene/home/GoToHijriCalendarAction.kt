/*
 * Logs an "open_hijri" analytics event with no parameters through the navigator's stats service.
 */
package com.zenvavio.prayertime.scene.home

internal class GoToHijriCalendarAction(private val navigator: HomeNavigator) {

    suspend operator fun invoke() {
        navigator.statsService.logEvent("open_hijri", mapOf())
    }
}

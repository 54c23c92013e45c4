/*
 * Logs an "open_quran" analytics event with no parameters through the navigator's stats service.
 */
package com.zenvavio.prayertime.scene.home

internal class GoToQuranPageFromAction(private val navigator: HomeNavigator) {

    suspend operator fun invoke() {
        navigator.statsService.logEvent("open_quran", mapOf())
    }
}

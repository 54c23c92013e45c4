/*
 * Counts Quran opens in preferences and logs an open_quran_repeat event, with count and source,
 * from the second open onward.
 */
package com.zenvavio.prayertime.scene.home

internal suspend fun HomeInteractor.runTrackQuranOpen(source: String) {
    adService.apply {
        val updatedCount = preferences.getInt(key, 0) + 1

        preferences.edit().putInt(key, updatedCount).apply()

        if (updatedCount >= 2) {
            val params = mapOf(Pair("count", updatedCount.toString()), Pair("source", source))
            statsService.logEvent("open_quran_repeat", params)
        }
    }
}

package com.zenvavio.prayertime.scene.home

import android.content.SharedPreferences

/**
 * Counts Quran opens in the shared preferences and emits an analytics event from the second
 * open on.
 *
 * @param source where Quran was opened from, sent with the event
 */
internal class QuranOpenTracker(
    private val interactor: HomeInteractor,
    private val source: String,
) {

    /** Increments the open counter and emits the repeat-open event once past the first open. */
    suspend fun run() {
        val prefs = interactor.quranOpenCounter
        val sharedPrefs = prefs.preferences as SharedPreferences
        val key = prefs.key as String
        // A missing key reads as 0, so the first open stores 1 and logs nothing; the second stores
        // 2 and logs count 2.
        val newCount = sharedPrefs.getInt(key, 0) + 1
        // apply() writes in the background, so the event below does not wait for the write.
        sharedPrefs.edit().putInt(key, newCount).apply()
        if (newCount >= 2) {
            interactor.statsService.logEvent(
                "open_quran_repeat",
                mapOf(
                    "count" to newCount.toString(),
                    "source" to source,
                ),
            )
        }
    }
}

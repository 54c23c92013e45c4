package com.zenvavio.prayertime.scene.home.view

import android.content.SharedPreferences
import android.view.View

/**
 * Shows the floating feature menu once to an eligible install: the card pulses twice, and the
 * displayed flag is stored so the showcase never runs again.
 */
class FeatureMenuShowcase(
    private val menuCard: View,
    private val prefs: SharedPreferences
) : Runnable {

    override fun run() {
        prefs.edit().putBoolean("feature_menu_showcase_displayed", true).apply()
        pulse(2)
    }

    private fun pulse(times: Int) {
        if (times == 0) return
        menuCard.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200L).withEndAction {
            menuCard.animate().scaleX(1f).scaleY(1f).setDuration(200L).withEndAction { pulse(times - 1) }.start()
        }.start()
    }
}

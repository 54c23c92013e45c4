/*
 * Saves each change of the auto-scroll slider. The speed goes into the activity's field and into
 * default shared preferences, under a key chosen by the current view mode. Then the speed label is
 * refreshed.
 */
package com.zenvavio.quran.scene.readayatgroup

import androidx.preference.PreferenceManager
import android.content.Context
import com.google.android.material.slider.Slider
import com.zenvavio.quran.kotlin.domain.AyatViewMode

class AutoScrollSpeedListener(val activity: ReadAyatGroupBaseActivity) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // fromUser is ignored, so changes made in code are saved as well.
        saveAutoScrollSpeed(slider, value)
    }


    fun saveAutoScrollSpeed(view: Slider, value: Float) {
        activity.autoScrollSpeed = value
        // Continuous and regular view modes keep their own speed
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putFloat(
                if (activity.viewModel.ayatViewMode.value == AyatViewMode.CONTINUOUS)
                    "AUTO_SCROLL_CONTINUOUS_SPEED"
                else
                    "AUTO_SCROLL_REGULAR_SPEED",
                value
            ).apply()
        activity.updateSpeedLabel()
    }
}

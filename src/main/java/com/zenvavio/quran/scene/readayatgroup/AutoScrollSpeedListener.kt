package com.zenvavio.quran.scene.readayatgroup

import a9.k2_2
import android.content.Context
import com.google.android.material.slider.Slider
import com.zenvavio.quran.kotlin.domain.AyatViewMode

class AutoScrollSpeedListener(val activity: ReadAyatGroupActivity) {

    /**
     * Stores the speed in memory and in the preference of the current view mode, then refreshes
     * the label. apply() writes the preference asynchronously.
     */
    fun saveAutoScrollSpeed(view: Slider, value: Float) {
        activity.autoScrollSpeed = value
        // Continuous and regular view modes keep their own speed
        activity.getSharedPreferences(k2_2.b(activity), Context.MODE_PRIVATE).edit()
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

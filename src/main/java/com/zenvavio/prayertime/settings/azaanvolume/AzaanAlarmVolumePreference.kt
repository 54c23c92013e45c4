package com.zenvavio.prayertime.settings.azaanvolume

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference

class AzaanAlarmVolumePreference : DialogPreference {
    var volumeEnabled = true

    var minVolume = 0
    var maxVolume = 0
    var currentVolume = 0
    var defaultVolume = 0

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    /**
     * Passes 0 as defStyleRes, so default styling can come only from defStyleAttr or the theme.
     */
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr,
        0
    )

    /**
     * Runs after whichever constructor was used: the volume is not persisted by the preference
     * itself but by its change listener.
     */
    init {
        isPersistent = false
    }

    /** Hands the chosen alarm volume (-1 for the device's) to the change listener. */
    fun setAlarmVolume(volume: Int) {
        callChangeListener(volume)
    }
}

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
     * Runs after whichever constructor was used, so r is false on every instance.
     */
    init {
        r = false
    }
}

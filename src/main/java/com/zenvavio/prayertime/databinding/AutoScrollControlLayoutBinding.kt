/*
 * Holds the auto-scroll panel's views: a speed slider with its label and the play, pause and stop
 * buttons. The class is built from views already found, and getRoot returns the ConstraintLayout
 * holding them.
 */
package com.zenvavio.prayertime.databinding

import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.slider.Slider

/** View binding of the reader's auto-scroll panel (autoScrollControlLayout in activity_read_sura). */
class AutoScrollControlLayoutBinding(
    private val rootView: ConstraintLayout,
    @JvmField val autoScrollSpeedSlider: Slider,
    @JvmField val autoScrollSpeedTextView: TextView,
    @JvmField val pauseAutoScrollImageButton: ImageButton,
    @JvmField val playAutoScrollImageButton: ImageButton,
    @JvmField val stopAutoScrollImageButton: ImageButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

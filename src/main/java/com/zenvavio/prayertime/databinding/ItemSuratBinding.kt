package com.zenvavio.prayertime.databinding

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout item_surat: one row of the surat list (SuratItem looks its views up). */
class ItemSuratBinding(
    private val rootView: ConstraintLayout,
    @JvmField val playButton: ImageButton,
    @JvmField val playShadowButton: ImageButton,
    @JvmField val suratInfoTextView: TextView,
    @JvmField val suratNameArabicTextView: TextView,
    @JvmField val suratNameTextView: TextView,
    @JvmField val suratNumberTextView: TextView,
) : ViewBinding {
    /** The row itself: the view whose click opens the surat. */
    @JvmField val clickableView: View = rootView

    override fun getRoot(): ConstraintLayout = rootView
}

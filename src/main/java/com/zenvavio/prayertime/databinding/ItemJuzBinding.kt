package com.zenvavio.prayertime.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout item_juz: one row of the juz list (JuzItem looks its views up). */
class ItemJuzBinding(
    private val rootView: ConstraintLayout,
    @JvmField val firstSuratTextView: TextView,
    @JvmField val juzNameArabicTextView: TextView,
    @JvmField val juzNameTextView: TextView,
    @JvmField val juzNumberTextView: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

package com.zenvavio.prayertime.databinding

import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/** View binding of layout bottomsheet_ayat_footnotes: an ayah's translation with its footnotes. */
class BottomsheetAyatFootnotesBinding(
    private val rootView: NestedScrollView,
    @JvmField val footnotesTextView: TextView,
    @JvmField val suratAndAyatTextView: TextView,
    @JvmField val titleTextView: TextView,
    @JvmField val translationTextView: TextView,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView
}

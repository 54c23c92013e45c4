package com.zenvavio.prayertime.databinding

import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/** View binding of layout item_ayah_translation_page: an ayah's number and its one or two translations. */
class ItemAyahTranslationPageBinding(
    private val rootView: NestedScrollView,
    @JvmField val ayahNumberTextView: TextView,
    @JvmField val secondTranslationNameTextView: TextView,
    @JvmField val secondTranslationTextView: TextView,
    @JvmField val translationNameTextView: TextView,
    @JvmField val translationTextView: TextView
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView
}

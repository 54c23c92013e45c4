/*
 * Holds the views of one ayah row; the caller builds it with every view already found, and the
 * binding neither inflates nor looks anything up.
 */
package com.zenvavio.prayertime.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout item_ayat2: one ayah row (Arabic, transliteration, one or two translations). */
class ItemAyat2Binding(
    private val rootView: ConstraintLayout,
    @JvmField val arabicTextView: TextView,
    @JvmField val ayatNumberTextView: TextView,
    @JvmField val bookmarkedImageView: ImageView,
    @JvmField val guideline: View,
    @JvmField val lastReadImageView: ImageView,
    @JvmField val secondTranslationNameTextView: TextView,
    @JvmField val secondTranslationTextView: TextView,
    @JvmField val translationNameTextView: TextView,
    @JvmField val translationTextView: TextView,
    @JvmField val transliterationTextView: TextView
) : ViewBinding {
    /**
     * Returns the root handed in by the caller, as is.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

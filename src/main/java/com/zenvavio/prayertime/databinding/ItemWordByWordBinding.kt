/*
 * Holds one word-by-word ayah row: the number text, the bookmark and last-read markers, and a
 * FlowLayout that wraps the word views across lines. The class has no factory, so it is built
 * through its constructor.
 */
package com.zenvavio.prayertime.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import org.apmem.tools.layouts.FlowLayout

/** View binding of layout item_word_by_word: an ayah's number, markers and its words. */
class ItemWordByWordBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ayatNumberTextView: TextView,
    @JvmField val bookmarkedImageView: ImageView,
    @JvmField val lastReadImageView: ImageView,
    @JvmField val wordByWordLayout: FlowLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

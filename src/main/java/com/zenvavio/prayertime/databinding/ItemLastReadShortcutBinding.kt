package com.zenvavio.prayertime.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout item_last_read_shortcut: the last-read row on top of the surat list. */
class ItemLastReadShortcutBinding(
    private val rootView: ConstraintLayout,
    @JvmField val juzProgressTextView: TextView,
    @JvmField val suratAndAyatTextView: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

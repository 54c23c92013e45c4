package com.zenvavio.prayertime.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout item_page_number: the mushaf page marker between ayahs. */
class ItemPageNumberBinding(
    private val rootView: ConstraintLayout,
    @JvmField val pageNumberTextView: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

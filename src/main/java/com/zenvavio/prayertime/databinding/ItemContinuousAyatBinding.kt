package com.zenvavio.prayertime.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout item_continuous_ayat: the Arabic text of a run of ayahs. */
class ItemContinuousAyatBinding(
    private val rootView: ConstraintLayout,
    @JvmField val textView: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

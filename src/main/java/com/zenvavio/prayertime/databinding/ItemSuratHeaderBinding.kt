package com.zenvavio.prayertime.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout item_surat_header: the surat's number, name and subtitle above its first ayah. */
class ItemSuratHeaderBinding(
    private val rootView: ConstraintLayout,
    @JvmField val suratNameTextView: TextView,
    @JvmField val suratNumberTextView: TextView,
    @JvmField val suratSubtitleTextView: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

package com.zenvavio.prayertime.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout item_ayat_menu: one entry of the ayah menu (AyatMenuItem). */
class ItemAyatMenuBinding(
    @JvmField val menuIconImageView: ImageView,
    @JvmField val menuTitleTextView: TextView,
    private val rootView: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

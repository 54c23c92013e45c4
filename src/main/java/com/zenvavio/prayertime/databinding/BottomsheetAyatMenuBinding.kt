package com.zenvavio.prayertime.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of layout bottomsheet_ayat_menu: the ayah menu with its entries. */
class BottomsheetAyatMenuBinding(
    private val rootView: LinearLayout,
    @JvmField val ayatMenuRecyclerView: RecyclerView,
    @JvmField val suratAndAyatNumberTextView: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

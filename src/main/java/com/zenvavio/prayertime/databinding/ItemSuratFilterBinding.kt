package com.zenvavio.prayertime.databinding

import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout item_surat_filter: the filter row above the surat list. */
class ItemSuratFilterBinding(
    private val rootView: LinearLayout,
    @JvmField val filterEditText: EditText,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

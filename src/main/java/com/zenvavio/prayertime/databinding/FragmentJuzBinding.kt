package com.zenvavio.prayertime.databinding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of layout fragment_juz: the juz list, a RecyclerView at its root. */
class FragmentJuzBinding(
    @JvmField val rootView: RecyclerView,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): RecyclerView = rootView
}

package com.zenvavio.prayertime.databinding

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.futuremind.recyclerviewfastscroll.FastScroller

/** View binding of layout fragment_surat: the surat list with its fast scroller. */
class FragmentSuratBinding(
    private val rootView: RelativeLayout,
    @JvmField val fastScroller: FastScroller,
    @JvmField val suratRecyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}

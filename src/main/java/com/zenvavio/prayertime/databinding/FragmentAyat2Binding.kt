/*
 * Holds the views of one reader page. The caller supplies the root and every child, including the
 * header views, ayah list, fast scroller and two guidelines, so nothing here looks views up or
 * checks them.
 */
package com.zenvavio.prayertime.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.futuremind.recyclerviewfastscroll.FastScroller
import com.mackhartley.roundedprogressbar.RoundedProgressBar

/** View binding of layout fragment_ayat2: one page of the reader (header, ayah list, fast scroller). */
class FragmentAyat2Binding(
    private val rootView: ConstraintLayout,
    @JvmField val ayatRecyclerView: RecyclerView,
    @JvmField val dummyRennevexControlView: View,
    @JvmField val fastScroller: FastScroller,
    @JvmField val guideline: Guideline,
    @JvmField val headerInfo: ConstraintLayout,
    @JvmField val juzNumberTextView: TextView,
    @JvmField val juzProgressBar: RoundedProgressBar,
    @JvmField val pageNumberTextView: TextView,
    @JvmField val suratInfoTextView: TextView,
    @JvmField val bottomFastScrollerEndGuideline: Guideline
) : androidx.viewbinding.ViewBinding {
    /**
     * Returns the root given to the constructor unchanged.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

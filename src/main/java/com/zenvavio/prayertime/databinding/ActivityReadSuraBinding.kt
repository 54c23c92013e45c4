/*
 * Holds direct references to the reader screen's views, each constructor argument being one view
 * of the layout. The auto-scroll and recitation panels arrive as their own nested bindings, so
 * their buttons and labels are reached through autoScrollControlLayout and recitationControlLayout
 * rather than through fields here. The class takes every view already found and only stores them.
 */
package com.zenvavio.prayertime.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.mackhartley.roundedprogressbar.RoundedProgressBar

/**
 * View binding of layout activity_read_sura: the reader (pager of surats or juz with its tabs, the
 * continuous list with its header, the auto-scroll and recitation panels).
 */
class ActivityReadSuraBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val appbar: AppBarLayout,
    @JvmField val autoScrollControlLayout: AutoScrollControlLayoutBinding,
    @JvmField val bottomNavigationOverlay: View,
    @JvmField val continuosAyatLayout: ConstraintLayout,
    @JvmField val continuousAyatRecyclerView: RecyclerView,
    @JvmField val continuousHeaderInfo: ConstraintLayout,
    @JvmField val continuousJuzNumberTextView: TextView,
    @JvmField val continuousJuzProgressBar: RoundedProgressBar,
    @JvmField val continuousPageNumberTextView: TextView,
    @JvmField val continuousSuratInfoTextView: TextView,
    @JvmField val recitationControlLayout: RecitationControlLayoutBinding,
    @JvmField val statusBarBackground: View,
    @JvmField val suratTabLayout: TabLayout,
    @JvmField val suratViewPager: ViewPager2,
    @JvmField val toolbar: Toolbar
) : ViewBinding {
    /**
     * rootView is private, so this is the only way to reach the whole CoordinatorLayout tree.
     */
    override fun getRoot(): CoordinatorLayout = rootView
}

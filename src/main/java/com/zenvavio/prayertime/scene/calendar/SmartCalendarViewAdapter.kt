package com.zenvavio.prayertime.scene.calendar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class SmartCalendarViewAdapter : FragmentStateAdapter {
    constructor(fragment: Fragment) : super(fragment)
    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    // Practically unbounded so the calendar can be paged in both directions
    override fun getItemCount() = Int.MAX_VALUE

    /**
     * Every position gets a new fragment; the position reaches it only as the mPosition argument.
     */
    override fun createFragment(pos: Int): Fragment = SmartCalendarPagerFragment.getInstance(pos)
}

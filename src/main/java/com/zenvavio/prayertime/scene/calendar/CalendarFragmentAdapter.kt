/*
 * Supplies ViewPager2 with calendar page fragments over Integer.MAX_VALUE positions, and gives
 * each page its distance from centerPage as an argument. The items list can be replaced, added to
 * or shrunk, and each change notifies the adapter.
 */
package com.zenvavio.prayertime.scene.calendar

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class CalendarFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private var mutableItems = mutableListOf<Int>()

    var items: List<Int>
        get() = mutableItems
        set(value) {
            mutableItems = value.toMutableList()
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return Integer.MAX_VALUE
    }

    /**
     * Inserts the list's current size as the new value. It is appended when the list is empty or
     * position equals the size, and otherwise goes right after position.
     */
    fun addAfter(position: Int) {
        val tPosition = mutableItems.size
        if (tPosition == 0 || position == tPosition) {
            mutableItems.add(tPosition)
        } else {
            mutableItems.add(position + 1, tPosition)
        }
        notifyItemInserted(if (tPosition == 0 || position == tPosition) position else position + 1)
    }

    fun deleteAt(position: Int) {
        mutableItems.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = CalendarPagerFragment::class.java.newInstance()
        val diffPagePosition = position- centerPage
        fragment.arguments = bundleOf(ARG_DIFF_POSITION to diffPagePosition)
        return fragment
    }

    companion object {
        /**
         * Integer.MAX_VALUE / 2 as a double is 1073741823.5, which truncates to 1073741823, so
         * position 1073741825 gets offset +2.
         */
        val centerPage = (Integer.MAX_VALUE.toDouble() / 2).toInt()
    }
}

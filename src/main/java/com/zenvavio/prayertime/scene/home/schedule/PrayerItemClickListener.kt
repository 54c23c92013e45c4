/*
 * Forwards a tap on a prayer row to the schedule adapter's click callback, passing the row's
 * prayer kind.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import timber.log.Timber

class PrayerItemClickListener(
        val adapter: ScheduleAdapter
) : OnItemClickListener {
    override fun onItemClick(item: Item<*>, view: View) {
        // Any other item type in the row adapter makes this cast throw.
        item as PrayerTimeRowItem

        adapter.onItemClick(item.prayerTimeViewModel.kind)
        Timber.d("prayer row clicked")
    }
}

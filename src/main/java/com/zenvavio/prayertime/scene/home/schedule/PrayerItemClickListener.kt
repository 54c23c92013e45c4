package com.zenvavio.prayertime.scene.home.schedule

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import logging.LoggerHolder

class PrayerItemClickListener(
        val adapter: ScheduleAdapter
) : OnItemClickListener {
    /**
     * Every item in the list must be an InsetsCallback, or the cast throws. Its prayer kind is
     * passed to the adapter callback.
     */
    override fun onItemClick(item: Item<*>, view: View) {
        item as InsetsCallback

        adapter.onItemClick(item.prayerSchedule.kind)
        LoggerHolder.logger.d()
    }
}

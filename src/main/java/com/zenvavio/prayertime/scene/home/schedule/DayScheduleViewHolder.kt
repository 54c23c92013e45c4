/*
 * Shows one day's schedule inside the pager card. Bind writes the day name and date into the
 * header and fills the nested vertical list with one row item per prayer. Row clicks are routed
 * back to the owning ScheduleAdapter.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.prayertime.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.zenvavio.prayertime.databinding.ItemPrayerScheduleOneDayBinding
import timber.log.Timber

class DayScheduleViewHolder(
        val parent: ScheduleAdapter,
        view: View
) : RecyclerView.ViewHolder(view) {

    val binding: ItemPrayerScheduleOneDayBinding = ItemPrayerScheduleOneDayBinding.bind(view)

    fun bind(schedule: DaySchedule) {
        (binding.dayTextView as TextView).text = schedule.dayName
        (binding.dateTextView as TextView).text = schedule.date
        Timber.d(schedule.date)
        with(binding.scheduleRecyclerView as RecyclerView) {
            // A fresh layout manager and group adapter are built on every bind, so a recycled
            // holder never keeps rows from the day it showed before.
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            adapter = GroupAdapter<GroupieViewHolder>().apply {
                update(schedule.prayers.map { PrayerTimeRowItem(it) })
                // Row taps end in the parent adapter's onItemClick, which must be set before any
                // row is tapped.
                setOnItemClickListener(PrayerItemClickListener(this@DayScheduleViewHolder.parent))
            }
        }
    }
}

/*
 * Supplies exactly two pages to the schedule pager: index 0 binds todaySchedule and index 1 binds
 * tomorrowSchedule. Each page is inflated from item_prayer_schedule_one_day into a
 * DayScheduleViewHolder that is given this adapter. Both schedules must be set before binding.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.prayertime.R

class PrayerScheduleAdapter : RecyclerView.Adapter<DayScheduleViewHolder>() {

    var todaySchedule: DaySchedule? = null
    var tomorrowSchedule: DaySchedule? = null
    /**
     * Receives a row's key and is invoked through the adapter by ScheduleItemClickListener.
     */
    var onScheduleClick : ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayScheduleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_prayer_schedule_one_day, parent, false)
        return DayScheduleViewHolder(this, view)
    }

    override fun getItemCount(): Int {
        return 2
    }

    override fun onBindViewHolder(holder: DayScheduleViewHolder, position: Int) {
        when (position) {
            // The !! throws if that day's schedule is still null.
            0 -> holder.bind(todaySchedule!!)
            1 -> holder.bind(tomorrowSchedule!!)
        }
    }
}

/*
 * Feeds the schedule card's pager exactly two pages: position 0 from today and position 1 from
 * tomorrow. Each page is shown by a DayScheduleViewHolder that receives this adapter for row
 * clicks.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.prayertime.R

class ScheduleAdapter : RecyclerView.Adapter<DayScheduleViewHolder>() {

    override fun onBindViewHolder(holder: DayScheduleViewHolder, position: Int) {
        when (position) {
            0 -> holder.bind(today)
            1 -> holder.bind(tomorrow)
        }
    }

    override fun getItemCount() = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DayScheduleViewHolder(this, LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_prayer_schedule_one_day, parent, false))

    /**
     * Both days and onItemClick are lateinit, so they must be set before the pager binds a page or
     * a row is tapped; otherwise the access throws.
     */
    lateinit var today: DaySchedule

    lateinit var tomorrow: DaySchedule

    lateinit var onItemClick: (String) -> Unit
}

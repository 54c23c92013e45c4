/*
 * Shows a two-page list: one page holds today's schedule and the other holds tomorrow's, and each
 * page has its own inner list of prayer rows. onBindViewHolder picks the schedule by position.
 * ViewHolder.bind then fills in the day labels and builds a new Groupie adapter of PrayerTimeItem
 * rows. When a row is clicked, the listener passed to the constructor receives that row's kind
 * string. updateSchedule replaces both schedules and redraws every page.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemPrayerScheduleOneDayBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class PrayerSchedulePagerAdapter(
    private var todaySchedule: ScheduleViewModel.DaySchedule,
    private var tomorrowSchedule: ScheduleViewModel.DaySchedule,
    private var onPrayerItemClickListener: (prayerKindName: String) -> Unit
) : RecyclerView.Adapter<PrayerSchedulePagerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_prayer_schedule_one_day, parent, false)
        return ViewHolder(view)
    }

    /**
     * Always two pages, one for each position handled in onBindViewHolder; any other position
     * would bind nothing.
     */
    override fun getItemCount() = 2

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(position){
            0 -> {holder.bind(todaySchedule)}
            1 -> {holder.bind(tomorrowSchedule)}
        }
    }

    fun updateSchedule(todaySchedule: ScheduleViewModel.DaySchedule, tomorrowSchedule: ScheduleViewModel.DaySchedule) {
        this.todaySchedule = todaySchedule
        this.tomorrowSchedule = tomorrowSchedule
        // notifyDataSetChanged rebinds both pages, so each page gets a new inner adapter built
        // from the replaced schedules.
        notifyDataSetChanged()
    }

    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        private val viewBinding: ItemPrayerScheduleOneDayBinding = ItemPrayerScheduleOneDayBinding.bind(containerView)

        fun bind(schedule: ScheduleViewModel.DaySchedule) {
            viewBinding.dayTextView.text = schedule.dayName
            viewBinding.dateTextView.text = schedule.date
            Timber.d("hijri:%s", schedule.date)
            // A new layout manager and GroupAdapter are created on every bind, so a recycled page
            // drops the rows of the schedule it showed before.
            viewBinding.scheduleRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
            val groupAdapter = GroupAdapter<GroupieViewHolder>()
            viewBinding.scheduleRecyclerView.adapter = groupAdapter
            groupAdapter.addAll(schedule.prayers.map { PrayerTimeItem(it) })
            // Only PrayerTimeItem rows are added to this adapter, so the cast below holds. The
            // listener receives the row's kind string, such as "FAJR".
            groupAdapter.setOnItemClickListener { item: Item<*>, view: View ->
                item as PrayerTimeItem
                onPrayerItemClickListener(item.prayerTimeViewModel.kind)
                Timber.d("Prayer item is clicked")
            }
        }

    }

}

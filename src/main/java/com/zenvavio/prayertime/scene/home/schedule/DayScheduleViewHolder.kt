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
import app.work.model.QiblaFragmentBinding
import logging.LoggerHolder

class DayScheduleViewHolder(
        val parent: ScheduleAdapter,
        view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Resolved once per holder. It throws naming the first missing view. imageview_time and
     * layoutDatetime are only checked for presence, and the root must be a LinearLayout.
     */
    val binding: QiblaFragmentBinding = run {
        var missingId = R.id.dateTextView
        val dateTextView = view.findViewById<TextView>(R.id.dateTextView)
        if (dateTextView != null) {
            missingId = R.id.dayTextView
            val dayTextView = view.findViewById<TextView>(R.id.dayTextView)
            if (dayTextView != null) {
                missingId = R.id.imageview_time
                if (view.findViewById<ImageView>(R.id.imageview_time) != null) {
                    missingId = R.id.layoutDatetime
                    if (view.findViewById<RelativeLayout>(R.id.layoutDatetime) != null) {
                        val layout = view as LinearLayout
                        missingId = R.id.scheduleRecyclerView
                        val scheduleRecyclerView = view.findViewById<RecyclerView>(R.id.scheduleRecyclerView)
                        if (scheduleRecyclerView != null) {
                            return@run QiblaFragmentBinding(layout, dateTextView, dayTextView, scheduleRecyclerView, 14)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun bind(schedule: DaySchedule) {
        (binding.dayTextView as TextView).text = schedule.title
        (binding.dateTextView as TextView).text = schedule.date
        LoggerHolder.logger.d(schedule.date)
        // Each bind installs a new layout manager and a new GroupAdapter, so a recycled holder
        // never shows the previous day's prayers.
        with(binding.scheduleRecyclerView as RecyclerView) {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            adapter = GroupAdapter<GroupieViewHolder>().apply {
                update(schedule.prayers.map { InsetsCallback(it) })
                // Clicks route to the parent adapter's onItemClick, which must be set before the
                // first click.
                setOnItemClickListener(PrayerItemClickListener(this@DayScheduleViewHolder.parent))
            }
        }
    }
}

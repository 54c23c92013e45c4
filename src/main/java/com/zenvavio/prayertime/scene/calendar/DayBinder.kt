/*
 * The calendar library calls create once for each cell view and bind each time that cell shows a
 * day. bind takes the Hijri day from the fragment's cache, or from the view model when the cache
 * misses, and reads today and the selection from the view model. A tap writes the date into the
 * view model's selectedDate and asks the calendar to redraw the old and new cells. That brings
 * bind back to repaint their backgrounds.
 */
package com.zenvavio.prayertime.scene.calendar

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriDay
import java.time.LocalDate
import java.util.Locale

/**
 * Draws one cell of the month grid: the Gregorian day, its Hijri day, and marks for today, the
 * selected day and special days. A tap selects the day.
 */
class DayBinder(val fragment: Calendar2Fragment) : MonthDayBinder<DayBinder.DayViewContainer> {

    /**
     * The text views are looked up once per cell, and the !! throws if the layout lacks either id.
     * day is the last CalendarDay bound here, which the click listener reads.
     */
    class DayViewContainer(view: View) : ViewContainer(view) {
        val gregorianDayTextView: TextView = view.findViewById<TextView>(R.id.gregorianDayTextView)!!
        val hijriDayTextView: TextView = view.findViewById<TextView>(R.id.hijriDayTextView)!!
        var day: CalendarDay? = null
    }

    override fun create(view: View): DayViewContainer {
        val container = DayViewContainer(view)
        // The listener is set once, when the cell is created, and reads container.day at tap time,
        // so it follows whatever day the cell was last bound to. Taps before any bind, or on days
        // of neighbouring months, do nothing.
        view.setOnClickListener {
            val day = container.day ?: return@setOnClickListener
            if (day.position == DayPosition.MonthDate) onDayClicked(day.date)
        }
        return container
    }

    override fun bind(container: DayViewContainer, data: CalendarDay) {
        container.day = data
        val view = container.view
        // Cells outside the shown month are blanked, background included, because a reused cell
        // may still hold an earlier day's text and marks.
        if (data.position != DayPosition.MonthDate) {
            container.gregorianDayTextView.text = null
            container.hijriDayTextView.text = null
            view.background = null
            return
        }
        val viewModel = fragment.viewModel
        // On a cache miss the view model computes the day and the result is stored, so scrolling
        // back to this date does not compute it again.
        val hijriDay = fragment.cache.get(data.date) as HijriDay?
            ?: viewModel.dayOf(data.date).also { fragment.cache.put(data.date, it) }
        container.gregorianDayTextView.text = String.format(Locale.getDefault(), "%d", data.date.dayOfMonth)
        container.hijriDayTextView.text = String.format(Locale.getDefault(), "%d", hijriDay.hijriDate.day)
        val isSpecial = hijriDay.hijriEvents.isNotEmpty()
        val isSelected = viewModel.selectedDate.value == data.date
        // Order decides the mark: today wins over selection, and a selected special day gets its
        // own background. For example, a selected date with events that is not today gets
        // bg_round_tertiary_container; 0 removes the background.
        view.setBackgroundResource(
            when {
                viewModel.isToday(data.date) -> R.drawable.bg_round_secondary
                isSelected && isSpecial -> R.drawable.bg_round_tertiary_container
                isSelected -> R.drawable.bg_round_secondary_container
                isSpecial -> R.drawable.bg_round_tertiary
                else -> 0
            }
        )
    }

    private fun onDayClicked(date: LocalDate) {
        // previous is read before the write so that its cell can be redrawn without the selection
        // mark. The cast must hold for the assignment to compile and run.
        val selectedDate = fragment.viewModel.selectedDate as MutableLiveData<LocalDate>
        val previous = selectedDate.value
        selectedDate.value = date
        val calendar = fragment.viewBinding.calendar
        previous?.let { calendar.notifyDateChanged(it) }
        calendar.notifyDateChanged(date)
    }
}

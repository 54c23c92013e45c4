package com.zenvavio.prayertime.scene.calendar

import com.kizitonwose.calendar.core.CalendarMonth
import java.time.DayOfWeek

/**
 * Sets the calendar up on the view model's months (weeks start on Sunday, as the week row) and
 * keeps the two in step: a month the calendar settles on becomes the view model's current month,
 * and a month the arrows ask for is scrolled to.
 */
class MonthScrollListener(val fragment: Calendar2Fragment) : (CalendarMonth) -> Unit {

    init {
        val viewModel = fragment.viewModel
        val calendar = fragment.viewBinding.calendar
        calendar.setup(viewModel.firstMonth, viewModel.lastMonth, DayOfWeek.SUNDAY)
        calendar.scrollToMonth(viewModel.currentMonth)
        viewModel.displayedMonth.observe(fragment.viewLifecycleOwner) { month ->
            calendar.smoothScrollToMonth(month)
        }
    }

    override fun invoke(month: CalendarMonth) {
        fragment.viewModel.onMonthShown(month.yearMonth)
    }
}

/*
 * Acts as a callback object for the calendar fragment, where `what` picks one of three tasks. Case
 * 0 handles a newly selected date: it unselects or removes the previous event item, then builds an
 * item for the new date, inserts it and stores it on the fragment. Case 1 handles the calendar
 * showing a month: it updates the view model's current month and title, plus a subtitle spanning
 * the Hijri dates of the month's first and last days. Any other value sets the calendar's month
 * range around the current month and shows the current month.
 */
package com.zenvavio.prayertime.scene.calendar

import android.app.Application
import hijricalendar.HijriDayItem
import com.kizitonwose.calendar.core.CalendarMonth
import com.zenvavio.prayertime.R
import dateutil.DateUtils
import formatter.HijriDateFormatter
import app.measurement.AppHelpers
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

class CalendarSetupHandler(
  val fragment: Calendar2Fragment,
  val what: Int,
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (what) {
      0 -> {
        val date = value as LocalDate?
        if (date != null) {
          val previousItem = fragment.eventItem
          val adapter = fragment.adapter
          // An item that has events, or that is marked as today, keeps its place and is only
          // refreshed as unselected; any other item is removed below.
          if (previousItem != null) {
            if (!previousItem.eventGroup.events.isEmpty()) {
              previousItem.isSelected = false
              adapter.notifyItemChanged(adapter.e(previousItem))
            } else if (previousItem.isToday) {
              previousItem.isSelected = false
              adapter.notifyItemChanged(adapter.e(previousItem))
            } else {
              // Drop the previously selected item when it has nothing to show
              val groups = adapter.a
              // indexOf returns -1 if the item is no longer in the list, and removeAt(-1) then
              // throws. The stored item must therefore still be present.
              val indexOf = groups.indexOf(previousItem)
              val position = adapter.f(indexOf)
              previousItem.a_3 = null
              groups.removeAt(indexOf)
              adapter.notifyItemRangeRemoved(position, 1)
            }
          }
          val viewModel = fragment.getViewModel()
          val day = viewModel.getHijriDay(date.toString())
          val eventItem =
            HijriDayItem(
              fragment.requireContext(),
              fragment.dayItemHelper,
              day,
              date == fragment.getViewModel().today,
              true,
              fragment::onEventItemClick,
            )
          // The item returned by insertEventItem is what the next date change will unselect or
          // remove.
          fragment.eventItem = fragment.insertEventItem(eventItem, true)
        }
      }

      1 -> {
        val calendarMonth = value as CalendarMonth
        val yearMonth = calendarMonth.yearMonth
        yearMonth.toString()
        AppHelpers.dispatchF()
        fragment.getViewModel().currentMonth = yearMonth
        val viewModel = fragment.getViewModel()
        val applicationContext = viewModel.getApplication<Application>().applicationContext
        viewModel.title.value =
          applicationContext.getString(
            R.string.month_year,
            DateUtils.getMonthName(yearMonth),
            yearMonth.year,
          )
        val hijriDays = viewModel.hijriDays
        // Both lookups use !!, so hijriDays must already hold entries keyed by
        // LocalDate.toString() for the month's first and last days, for example "2024-02-01" and
        // "2024-02-29".
        val firstDay = hijriDays.value!![yearMonth.atDay(1).toString()]!!
        val firstHijriDate = HijriDateFormatter.format(applicationContext, firstDay.hijriDate)
        val lastDay = hijriDays.value!![yearMonth.atEndOfMonth().toString()]!!
        val lastHijriDate = HijriDateFormatter.format(applicationContext, lastDay.hijriDate)
        viewModel.subtitle.value =
          applicationContext.getString(R.string.calendar_subtitle, firstHijriDate, lastHijriDate)
        viewModel.currentMonth = yearMonth
        // currentMonthData is set last, so its observers see the title and subtitle already
        // updated.
        viewModel.currentMonthData.value = yearMonth
      }

      else -> {
        val currentMonth = YearMonth.now()
        // The range spans 28 months; for example, March 2024 gives February 2023 through May 2025.
        val startMonth = currentMonth.minusMonths(13)
        val endMonth = currentMonth.plusMonths(14)
        // Weeks start on Sunday whatever the device locale.
        fragment.getViewBinding().calendarView.setup(startMonth, endMonth, DayOfWeek.SUNDAY)
        fragment.getViewBinding().calendarView.v0(currentMonth)
      }
    }
  }
}

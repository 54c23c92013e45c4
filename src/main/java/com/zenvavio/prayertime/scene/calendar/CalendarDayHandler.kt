/*
 * Acts as a callback object for the calendar fragment, with `what` choosing between two jobs. Case
 * 0 takes a list of Hijri days and fills the adapter. It adds a month separator before the first
 * day and at each change of Gregorian month, then one item per day, and finally inserts a today
 * item through the fragment. Other values handle a visible-month change: they sync the calendar
 * view and scroll the list to that month's separator, unless a skip flag or a one-second debounce
 * suppresses it. The view model's shouldScrollList flag is the state the two paths share.
 */
package com.zenvavio.prayertime.scene.calendar

import hijricalendar.HijriDayItem
import hijricalendar.MonthSeparatorItem
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel
import app.measurement.AppHelpers
import hijri.HijriDay
import java.time.YearMonth

class CalendarDayHandler(
  val fragment: Calendar2Fragment,
  val viewModel: CalendarViewModel,
  val what: Int,
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (what) {
      0 -> {
        val list = value as List<HijriDay>
        val adapter = fragment.adapter
        adapter.c()
        // list[0] throws on an empty list, so this path needs at least one day.
        val firstDay = list[0]
        // The months map is keyed by YearMonth.toString(), for example "2024-03"; a missing key
        // makes the !! below throw.
        var filteredMonths =
          fragment.getViewModel().months[
            YearMonth.of(
              firstDay.gregorianDate.year,
              firstDay.gregorianDate.monthOfYear,
            ).toString(),
          ]
        adapter.a(
          MonthSeparatorItem(
            fragment.requireContext(),
            filteredMonths!!,
          ),
        )
        for (i in list) {
          val yearMonth = YearMonth.of(i.gregorianDate.year, i.gregorianDate.monthOfYear)
          val currentMonth = filteredMonths!!.yearMonth
          if (currentMonth != yearMonth) {
            // If the new month is not the one right after the current separator, an extra
            // separator is added for the following month. For example, with current 2024-03 and
            // next 2024-05, a 2024-04 separator is added. A gap of several months gets only that
            // one in-between separator.
            if (currentMonth.plusMonths(1) != yearMonth) {
              adapter.a(
                MonthSeparatorItem(
                  fragment.requireContext(),
                  fragment.getViewModel().months[currentMonth.plusMonths(1).toString()]!!,
                ),
              )
            }
            filteredMonths = fragment.getViewModel().months[yearMonth.toString()]
            adapter.a(
              MonthSeparatorItem(
                fragment.requireContext(),
                filteredMonths!!,
              ),
            )
          }
          adapter.a(
            HijriDayItem(
              fragment.requireContext(),
              fragment.dayItemHelper,
              i,
              fragment::onEventItemClick,
              24,
            ),
          )
        }

        // shouldScrollList is true only around the insertEventItem call and is reset to false
        // afterwards.
        viewModel.shouldScrollList = true
        val todayEventItem =
          HijriDayItem(
            fragment.requireContext(),
            fragment.dayItemHelper,
            fragment.getViewModel().getHijriDay(fragment.getViewModel().today.toString()),
            fragment::onEventItemClick,
            16,
          )
        fragment.insertEventItem(todayEventItem, false)
        viewModel.shouldScrollList = false
      }

      else -> {
        val month = value as YearMonth
        month.toString()
        AppHelpers.dispatchF()
        // Example: with lastMonthScrollTime at 10000 ms and the clock at 10600 ms, the 600 ms gap
        // sends this change to the else branch. That branch clears the skip flag and restarts the
        // one-second window, so rapid changes keep being skipped.
        val skipNextMonthScroll = fragment.skipNextMonthScroll
        val adapter = fragment.adapter
        // Sync only when not flagged and at least a second after the last skipped change
        if (!skipNextMonthScroll && System.currentTimeMillis() - fragment.lastMonthScrollTime >= 1000L) {
          fragment.getViewBinding().calendarView.v0(month)
          AppHelpers.dispatchF()
          // The list scrolls only if shouldScrollList is still set; it is set back to true
          // afterwards either way.
          if (viewModel.shouldScrollList) {
            val count = q8.f_2.m(adapter.a)
            // This is a linear scan for the first separator whose month matches. If nothing
            // matches, the list stays where it is.
            for (i in 0 until count) {
              val item = q8.f_2.l(i, adapter.a)
              if (item is MonthSeparatorItem && item.month.yearMonth == month) {
                fragment.layoutManager.scrollToPositionWithOffset(i, 0)
                break
              }
            }
          }
          viewModel.shouldScrollList = true
        } else {
          fragment.skipNextMonthScroll = false
          viewModel.shouldScrollList = true
          fragment.lastMonthScrollTime = System.currentTimeMillis()
        }
      }
    }
  }
}

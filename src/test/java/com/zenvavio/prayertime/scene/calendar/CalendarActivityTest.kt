package com.zenvavio.prayertime.scene.calendar

import com.zenvavio.idleMainLooperUntil
import android.os.Looper
import android.widget.TextView
import calendaritem.EventItem
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.database.releaseDatabaseHelper
import com.zenvavio.prayertime.scene.calendar.viewmodel.Calendar2ViewModel.Companion.toJava
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf


@RunWith(RobolectricTestRunner::class)
class CalendarActivityTest {

    @After
    fun releaseDatabase() {
        releaseDatabaseHelper()
    }

    @Test
    fun monthShowsItsSpecialDaysAndJumpingToADateMovesTheMonth() {
        // Opened the way the home's Hijri calendar action opens it: by class name.
        val activity = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.calendarFragmentContainer) as Calendar2Fragment
        val adapter = fragment.calendarAdapter
        // The months load off the main thread; wait for the special days to be listed.
        idleMainLooperUntil(20_000, pauseMillis = 50) { adapter.items.any { it is EventItem } }
        val thisMonth = YearMonth.now()
        val specialDays = adapter.items.filterIsInstance<EventItem>().map { it.hijriDay }
        // Every Gregorian month holds a first of a Hijri month or the bright days (13-15).
        assertTrue(specialDays.any { YearMonth.from(toJava(it.date)) == thisMonth && it.hijriEvents.isNotEmpty() })
        // The last month's section ends the list; its special days are listed too.
        assertTrue(specialDays.any { YearMonth.from(toJava(it.date)) == fragment.viewModel.lastMonth })
        val title = activity.findViewById<TextView>(R.id.calendarTitleTextView)!!
        assertEquals(monthTitle(thisMonth), title.text.toString())

        // Jump to a special day three months on, as a tap on its row does.
        val target = specialDays.first { YearMonth.from(toJava(it.date)) == thisMonth.plusMonths(3) }
        adapter.items.filterIsInstance<EventItem>().first { it.hijriDay == target }.onClick(target)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(150)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(thisMonth.plusMonths(3), fragment.viewBinding.calendar.findFirstVisibleMonth()!!.yearMonth)
        assertEquals(monthTitle(thisMonth.plusMonths(3)), title.text.toString())
        assertEquals(toJava(target.date), fragment.viewModel.selectedDate.value)

        // Tapping a second special day moves the highlight: one row stays selected.
        val second = specialDays.first { YearMonth.from(toJava(it.date)) == thisMonth.plusMonths(4) }
        adapter.items.filterIsInstance<EventItem>().first { it.hijriDay == second }.onClick(second)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(second), adapter.items.filterIsInstance<EventItem>().filter { it.isSelected }.map { it.hijriDay })
    }

    private fun monthTitle(month: YearMonth) =
        month.month.getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + month.year
}

/*
 * Shows a Hijri month calendar above a sticky-header list of items, with both driven by
 * Calendar2ViewModel. The view model's dayItems replace the whole list. eventItems and
 * selectedDate are merged in one item at a time through insertEventItem, which keeps each event
 * inside its month section in day order. Tapping an event sets selectedDate, which sends the item
 * back through that same path to mark it selected, and moves the calendar to that day. The view
 * model's shouldScrollToEvent flag decides whether an insert or update also scrolls the list, and
 * returning from Hijri settings reloads everything through refresh.
 */
package com.zenvavio.prayertime.scene.calendar

import adapter.CalendarAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.layoutDirection
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import caching.ResultCache
import calendaritem.EventItem
import calendaritem.MonthHeaderItem
import com.jay.widget.StickyHeadersLinearLayoutManager
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.fragment.BaseFragment
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriDay
import com.zenvavio.prayertime.scene.calendar.viewmodel.Calendar2ViewModel
import com.zenvavio.prayertime.scene.calendar.viewmodel.Calendar2ViewModel.Companion.toJava
import com.zenvavio.prayertime.settings.HijriSettingsActivity
import com.zenvavio.prayertime.databinding.FragmentCalendar2Binding
import java.time.DayOfWeek
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.YearMonth
import timber.log.Timber

class Calendar2Fragment : BaseFragment(1) {

    lateinit var viewBinding: FragmentCalendar2Binding
    /**
     * Any open event popup; onEventClicked dismisses it before changing the selection.
     */
    var eventPopup: EventPopup? = null
    val viewModel: Calendar2ViewModel by viewModels()
    val calendarAdapter: CalendarAdapter = CalendarAdapter()
    val cache = ResultCache(10)
    /**
     * The list item currently drawn as selected, kept so the selectedDate observer can clear its
     * flag before marking the next one; it holds the instance returned by insertEventItem, which
     * is the one the adapter actually holds.
     */
    var selectedEventItem: EventItem? = null
    var isFirstLoad = true
    var lastScrollTime = 0L
    /**
     * Assigned in onViewCreated, so insertEventItem and the scrollEvent observer must not run
     * before the view is created.
     */
    private lateinit var layoutManager: StickyHeadersLinearLayoutManager<CalendarAdapter>

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_calendar, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = FragmentCalendar2Binding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.hijri_settings -> {
                val intent = Intent(requireContext(), HijriSettingsActivity::class.java)
                // The result is handled by hijriSettingsLauncher, which reloads the view model.
                hijriSettingsLauncher.launch(intent)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val compactActivity = requireActivity() as AppCompatActivity
        compactActivity.setSupportActionBar(viewBinding.topAppBar)

        compactActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        compactActivity.supportActionBar?.title = requireContext().getString(R.string.hijri_calendar)

        setHasOptionsMenu(true)

        viewBinding.calendar.dayBinder = DayBinder(this)
        val daysOfWeek = DayOfWeek.entries

        // Rotate the days so that the week starts on Sunday
        val startDayIndex = 7 - DayOfWeek.SUNDAY.ordinal
        // DayOfWeek.entries runs MONDAY..SUNDAY and SUNDAY.ordinal is 6, so startDayIndex is 1:
        // takeLast(1) gives [SUNDAY] and dropLast(1) gives MONDAY..SATURDAY, which yields SUNDAY,
        // MONDAY, ..., SATURDAY.
        val daysOfWeek_ = daysOfWeek.takeLast(startDayIndex) + daysOfWeek.dropLast(startDayIndex)

        viewBinding.weekRow.root.run {
            // Each cell is labelled by its index in the rotated list, so the week row must hold at
            // most seven TextView children, in display order.
            children.forEachIndexed { index, view ->
                (view as TextView).run {
                    val context = requireContext()
                    text = when (daysOfWeek_[index]) {
                        DayOfWeek.MONDAY -> context.getString(R.string.monday_short)
                        DayOfWeek.TUESDAY -> context.getString(R.string.tuesday_short)
                        DayOfWeek.WEDNESDAY -> context.getString(R.string.wednesday_short)
                        DayOfWeek.THURSDAY -> context.getString(R.string.thursday_short)
                        DayOfWeek.FRIDAY -> context.getString(R.string.friday_short)
                        DayOfWeek.SATURDAY -> context.getString(R.string.saturday_short)
                        DayOfWeek.SUNDAY -> context.getString(R.string.sunday_short)
                    }
                }
            }
        }

        viewBinding.calendar.monthScrollListener = MonthScrollListener(this)
        viewBinding.calendar.scrollPaged = true
        viewBinding.viewModel = viewModel
        viewBinding.lifecycleOwner = viewLifecycleOwner
        // A layout direction of 1 means right-to-left for the default locale.
        viewModel.isRtl = Locale.getDefault().layoutDirection == 1
        viewBinding.itemsList.adapter = calendarAdapter

        layoutManager = StickyHeadersLinearLayoutManager(requireContext())
        viewBinding.itemsList.layoutManager = layoutManager
        // With no item animator, the single-item inserts and changes made below show immediately,
        // without animation.
        viewBinding.itemsList.itemAnimator = null

        // A new day list replaces the adapter contents entirely and redraws every row.
        viewModel.dayItems.observe(viewLifecycleOwner) { items ->
            calendarAdapter.items.clear()
            calendarAdapter.items.addAll(items)
            calendarAdapter.notifyDataSetChanged()
        }

        viewModel.scrollEvent.observe(viewLifecycleOwner) { position ->
            layoutManager.scrollToPositionWithOffset(position, 0)
        }

        // Each event day is merged into its month section as unselected; a day already present is
        // updated in place rather than added twice.
        viewModel.eventItems.observe(viewLifecycleOwner) { hijriDays ->
            hijriDays.forEach { hijriDay ->
                insertEventItem(EventItem(hijriDay, ::onEventClicked), false)
            }
        }

        // When no event day matches the new date, the observer returns early and the previous
        // selection stays marked.
        viewModel.selectedDate.observe(viewLifecycleOwner) { date ->
            val hijriDay = viewModel.eventItems.value
                ?.firstOrNull { toJava(it.date) == date }
                ?: return@observe
            // The previous item is cleared and redrawn only if it is still in the adapter; indexOf
            // gives -1 once the list has been replaced.
            selectedEventItem?.let { previous ->
                previous.isSelected = false
                val previousIndex = calendarAdapter.items.indexOf(previous)
                if (previousIndex > -1) calendarAdapter.notifyItemChanged(previousIndex)
            }
            // Inserting with isSelected true either adds the day or flags the existing item, and
            // the returned instance becomes the tracked selection.
            selectedEventItem = insertEventItem(EventItem(hijriDay, ::onEventClicked), true)
        }

        // refresh runs on the main thread, and the log line follows once it returns.
        CoroutineScope(Job() + Dispatchers.Main).launch {
            viewModel.refresh()
            Timber.d("Calendar loaded")
        }

        // Insets
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // From API 35 the top app bar is padded by the combined system bar, display cutout and
            // keyboard insets; returning windowInsets unchanged leaves them available to other
            // views.
            ViewCompat.setOnApplyWindowInsetsListener(viewBinding.topAppBar) { v, windowInsets ->
                val insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
                        or WindowInsetsCompat.Type.ime()
                )

                // Apply the insets paddings
                v.updatePadding(
                    left = insets.left,
                    right = insets.right,
                    top = insets.top,
                    bottom = insets.bottom
                )

                windowInsets
            }
        }
    }

    private val hijriSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Settings are reloaded whatever result code the activity returns.
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.refresh()
        }
    }

    private fun onEventClicked(hijriDay: HijriDay) {
        eventPopup?.dismiss()

        val date = toJava(hijriDay.date)
        // Clearing shouldScrollToEvent before the assignment stops the selectedDate observer,
        // which this assignment triggers, from scrolling the list to the item.
        viewModel.shouldScrollToEvent = false
        (viewModel.selectedDate as MutableLiveData<java.time.LocalDate>).value = date
        // The calendar moves to the tapped day and rebinds that day's cell, and the coroutine
        // below repeats the rebind 100 ms later on the main thread.
        viewBinding.calendar.scrollToDate(toJava(hijriDay.date))
        viewBinding.calendar.notifyDateChanged(toJava(hijriDay.date))
        CoroutineScope(Dispatchers.Main).launch {
            delay(100)
            viewBinding.calendar.notifyDateChanged(toJava(hijriDay.date))
        }

        Timber.d(toJava(hijriDay.date).toString())
        viewModel.shouldScrollToEvent = false
    }

    /**
     * Merges an event day into the adapter list. It scans for the MonthHeaderItem whose year and
     * month match the day, then walks that month's items until it reaches a later day, the next
     * header or the end of the list. An EventItem with the same day of month is updated in place
     * and returned; otherwise the given item is inserted and returned. If the month has no header,
     * nothing changes and the given item is returned.
     */
    fun insertEventItem(item: EventItem, isSelected: Boolean): EventItem {
        var resultItem = item
        val hijriDay = item.hijriDay
        val items = calendarAdapter.items
        val lastIndex = items.lastIndex
        var insertIndex = 0
        var changedIndex = -1
        var isMonthFound = false

        // Look for the day's place inside the section of its month
        while (true) {
            // The scan ends after the last element. If the month section was found, the day goes
            // at the end; otherwise -1 here means "nothing to insert".
            if (insertIndex > lastIndex) {
                if (!isMonthFound) insertIndex = -1
                break
            }
            val current = items.getOrNull(insertIndex)
            val isMonthHeader = current is MonthHeaderItem
            // Months are matched by comparing the header's yearMonth string with a Joda YearMonth
            // built from the day's year and month.
            if (current is MonthHeaderItem && current.month.yearMonth.toString() ==
                YearMonth(hijriDay.date.year, hijriDay.date.monthOfYear).toString()
            ) {
                isMonthFound = true
            } else if (isMonthFound) {
                val next = if (insertIndex < items.lastIndex) items.getOrNull(insertIndex + 1) else null
                // Reaching the next month's header ends the section, so the day is inserted just
                // before it.
                if (isMonthHeader) {
                    break
                }
                if (current is EventItem) {
                    if (hijriDay.date.dayOfMonth == current.hijriDay.date.dayOfMonth) {
                        current.isSelected = isSelected
                        current.onClick = item.onClick
                        resultItem = current
                        changedIndex = insertIndex
                        insertIndex = -1
                        break
                    }
                    // Example: with events on days 5 and 20, day 12 passes day 5 and stops at day
                    // 20's index, so it is inserted between them.
                    if (hijriDay.date.dayOfMonth < current.hijriDay.date.dayOfMonth) {
                        break
                    }
                    // After the last event in the section, the day goes right after it: day 25
                    // following day 20 takes the index of the next header and pushes that header
                    // down.
                    if (next == null || next is MonthHeaderItem) {
                        insertIndex++
                        break
                    }
                }
            }
            insertIndex++
        }

        // insertIndex is -1 both when the month is missing and when an existing item was updated;
        // changedIndex tells these two cases apart.
        if (insertIndex > -1) {
            item.adapter = calendarAdapter
            items.add(insertIndex, item)
            calendarAdapter.notifyItemRangeInserted(calendarAdapter.toAdapterPosition(insertIndex), 1)
            // The list scrolls only while the view model's shouldScrollToEvent is set.
            if (viewModel.shouldScrollToEvent) {
                layoutManager.scrollToPositionWithOffset(insertIndex, 0)
            }
        } else if (changedIndex > -1) {
            calendarAdapter.notifyItemChanged(changedIndex)
            if (viewModel.shouldScrollToEvent) {
                layoutManager.scrollToPositionWithOffset(changedIndex, 0)
            }
        }
        return resultItem
    }
}

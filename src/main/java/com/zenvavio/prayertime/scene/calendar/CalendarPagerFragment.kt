/*
 * Shows one calendar month inside the pager. On creation it reads its month offset from the
 * arguments, adds it to the center date held by the activity-scoped MainViewModel, and tells its
 * own CalendarViewModel to go to that month. Once the view exists, it binds both view models to
 * the layout and copies the page's selected item into the shared MainViewModel, as onClickCalendar
 * also does.
 */
package com.zenvavio.prayertime.scene.calendar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.FragmentPagerCalendarBinding
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel
import com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.joda.time.LocalDate
import timber.log.Timber

const val ARG_POSITION = "position"
/**
 * Bundle key under which CalendarFragmentAdapter passes the page's month offset.
 */
const val ARG_DIFF_POSITION = "diff_position"

@AndroidEntryPoint
class CalendarPagerFragment : Fragment(R.layout.fragment_pager_calendar) {

    /**
     * Scoped to the activity, so every page reads the same centerPageDate and writes the same
     * selectedCalendarItem.
     */
    private val mMainViewModel: MainViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so each page keeps its own month state.
     */
    private val calendarViewModel: CalendarViewModel by viewModels()

    lateinit var binding: FragmentPagerCalendarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, gotoDate is skipped.
        arguments?.let {
            val diffPagePosition = it.getInt(ARG_DIFF_POSITION)

            val currentDate: LocalDate = mMainViewModel.centerPageDate
            Timber.i("diffPagePosition>>: ${diffPagePosition}, centerPagePosition: ${mMainViewModel.centerPagePosition}")
            Timber.i("check currentDate>>: ${currentDate.year}, ${currentDate.monthOfYear}")
            // month shown by this page, offset from the center page's month
            val diffDate = currentDate.plusMonths(diffPagePosition)
            Timber.i("check currentDate diff>>: ${diffDate.year}, ${diffDate.monthOfYear}")
            calendarViewModel.gotoDate(date=diffDate)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPagerCalendarBinding.bind(view)
        // Lets LiveData bound in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = calendarViewModel
        binding.mainViewModel = mMainViewModel

        // set selected date
        mMainViewModel.selectedCalendarItem = calendarViewModel.selectedCalendarItem
    }

    fun onClickCalendar() {
        mMainViewModel.selectedCalendarItem = calendarViewModel.selectedCalendarItem
        // The !! throws if this page's selectedCalendarItem is null when clicked.
        Timber.d("mMainViewModel.selectedCalendarItem:${mMainViewModel.selectedCalendarItem!!.calendarMasehi.masehi.dayOfMonth}")
    }
}

/*
 * Builds the grid of dates for one month on a calendar page. onCreate works out the page's month
 * from its position relative to the activity-wide centre page and date, has its own view model
 * load that month, and keeps the date list. onViewCreated then binds both view models to the
 * layout and hands that list to a seven-column grid, so onCreate must have filled the list first.
 */
package com.zenvavio.prayertime.scene.calendar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.FragmentSmartCalendarPagerBinding
import com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel
import com.zenvavio.prayertime.scene.calendar.viewmodel.SmartCalendarViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.joda.time.LocalDate
import timber.log.Timber

@AndroidEntryPoint
class SmartCalendarPagerFragment() : Fragment(R.layout.fragment_smart_calendar_pager) {
    private val mMainViewModel: MainViewModel by activityViewModels()
    private val smartCalendarViewModel by viewModels<SmartCalendarViewModel>()
    /**
     * Set in onCreate and read in onViewCreated, which depends on that order.
     */
    private lateinit var models: List<LocalDate>
    lateinit var binding: FragmentSmartCalendarPagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            Timber.i("position>>: ${it.getInt("mPosition")}, PAGE_CENTER: ${mMainViewModel.centerPagePosition}")
        }
        // Each page shows its own month: one month from the centre date per page from the centre
        // position, as the activity-wide view model counts the focused page.
        val position = arguments?.getInt("mPosition") ?: mMainViewModel.centerPagePosition
        // For example, with centre position 1000, page 1003 shows three months after the centre
        // date and page 998 shows two months before it.
        val currentDate = mMainViewModel.centerPageDate.plusMonths(position - mMainViewModel.centerPagePosition)
        Timber.i("currentDate>>: ${currentDate.year}, ${currentDate.monthOfYear}")
        smartCalendarViewModel.gotoDate(null, currentDate)
        // The !! throws if gotoDate leaves calendarList null.
        models = smartCalendarViewModel.calendarList!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSmartCalendarPagerBinding.bind(view).apply {
            // Setting the lifecycle owner lets LiveData bound in the layout refresh while the
            // fragment is active.
            lifecycleOwner = this@SmartCalendarPagerFragment
            viewModel = smartCalendarViewModel
            mainViewModel = mMainViewModel
        }

        val adapter = CalendarCellAdapter(models)

        // One column per weekday
        binding.calendarRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 7)
            this.adapter = adapter
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(position: Int): SmartCalendarPagerFragment {
            // The position is kept in the arguments bundle, so a fragment the system recreates
            // still knows its page.
            return SmartCalendarPagerFragment().apply {
                arguments = Bundle().apply {
                    putInt("mPosition", position)
                }
            }
        }
    }
}

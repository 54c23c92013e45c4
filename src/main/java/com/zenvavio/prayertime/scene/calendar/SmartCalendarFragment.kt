/*
 * Shows a ViewPager2 of calendar pages and keeps track of the focused page in a view model shared
 * with the activity. onCreate asks the fragment's own SmartCalendarViewModel to build a date list
 * around the shared focusPageDate. onViewCreated then attaches the pager, jumps to the shared
 * centre position without animation and records page changes. Selecting a page writes focusPage,
 * and each time scrolling settles lastPage is set to match it.
 */
package com.zenvavio.prayertime.scene.calendar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.FragmentSmartCalendarBinding
import com.zenvavio.prayertime.scene.calendar.viewmodel.MainViewModel
import com.zenvavio.prayertime.scene.calendar.viewmodel.SmartCalendarViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.joda.time.LocalDate
import timber.log.Timber

@AndroidEntryPoint
class SmartCalendarFragment: Fragment(R.layout.fragment_smart_calendar) {

    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSmartCalendarBinding
    /**
     * Scoped to the activity, so focus and page positions outlive this fragment and are shared
     * with other fragments of that activity.
     */
    private val mMainViewModel: MainViewModel by activityViewModels()
    private val smartCalendarViewModel: SmartCalendarViewModel by viewModels()

    /**
     * Filled after gotoDate runs, and the !! throws if calendarList is still null at that point.
     */
    private lateinit var models: List<LocalDate>

   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            Timber.i("position>>: " + it.getInt("mPosition") + ", PAGE_CENTER: " + mMainViewModel.centerPagePosition)
        }

        // The shared view model must already hold focusPageDate before this fragment is created.
        val currentDate = mMainViewModel.focusPageDate
        Timber.i("currentDate>>: " + currentDate.year + ", " + currentDate.monthOfYear)
        smartCalendarViewModel.gotoDate(null, currentDate)
        models = smartCalendarViewModel.calendarList!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSmartCalendarBinding.bind(view)

        val adapter = SmartCalendarViewAdapter(this)
        binding.apply {
            viewPager2.adapter = adapter


            // Start on the center page
            viewPager2.setCurrentItem(mMainViewModel.centerPagePosition, false)

            // In a swipe, onPageSelected fires before the idle state, so at idle focusPage holds
            // the new page and lastPage still holds the old one.
            viewPager2.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        Timber.i("diffPage>>: ${mMainViewModel.diffPage}");
                        // A lastPage greater than focusPage means the user moved to an earlier
                        // page.
                        if (mMainViewModel.lastPage > mMainViewModel.focusPage) {
                            Timber.i("swipe>>: Left to Right, ${mMainViewModel.focusPageDate.year}, ${mMainViewModel.focusPageDate.monthOfYear}")
                        } else {
                            if (mMainViewModel.lastPage < mMainViewModel.focusPage) {
                            }
                        }
                        mMainViewModel.lastPage = mMainViewModel.focusPage
                    }
                }

                override fun onPageSelected(position: Int) {
                    mMainViewModel.focusPage = position
                    super.onPageSelected(position)
                }
            })
        }
    }

    companion object {

        @JvmStatic
        fun getInstance(position: Int): SmartCalendarPagerFragment {
            return SmartCalendarPagerFragment().apply {
                arguments = Bundle().apply {
                    putInt("mPosition", position)
                }
            }
        }
    }
}

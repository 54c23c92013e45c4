/*
 * Binds a CalendarMasehi row. onBindViewHolder pushes the item and the CalendarMasehiViewModel
 * into the ItemCalendarMasehiBinding and flushes it. Every lifecycle callback then forwards to an
 * EmptyBdapterViewHolderEventListener. Each forward casts the generic holder to this class, which
 * assumes bdapter only passes this holder for CalendarMasehi rows.
 */
package com.zenvavio.prayertime.scene.calendar.model

import com.zenvavio.prayertime.databinding.ItemCalendarMasehiBinding
import com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar.CalendarMasehiViewModel
import com.quartack.bdapter.BdapterViewHolder
import com.quartack.bdapter.annotation.EmptyBdapterViewHolderEventListener

class CalendarMasehiBdapterViewHolder(private val binding: ItemCalendarMasehiBinding) :
    BdapterViewHolder<CalendarMasehi, CalendarMasehiViewModel>(binding) {

    override fun getBinding(): ItemCalendarMasehiBinding {
        return binding
    }

    /**
     * Created once per holder and reused for every bind and lifecycle callback this holder
     * receives.
     */
    private val eventListener = EmptyBdapterViewHolderEventListener<CalendarMasehi, CalendarMasehiBdapterViewHolder, CalendarMasehiViewModel>()

    override fun onBindViewHolder(item: CalendarMasehi, holder: BdapterViewHolder<CalendarMasehi, CalendarMasehiViewModel>, vm: CalendarMasehiViewModel) {
        binding.apply {
            this.item = item
            viewModel = vm
            // Forces the binding to apply now rather than on the next frame, so a recycled row
            // does not briefly show the previous item's date.
            executePendingBindings()
        }

        // The cast throws ClassCastException if a holder of another type is passed in.
        eventListener.onBindViewHolder(item, holder as CalendarMasehiBdapterViewHolder, vm)
    }

    override fun onFailedToRecycleView(holder: BdapterViewHolder<CalendarMasehi, CalendarMasehiViewModel>): Boolean {
        // The listener's Boolean is returned unchanged, so it alone decides the RecyclerView
        // result.
        return eventListener.onFailedToRecycleView(holder as CalendarMasehiBdapterViewHolder)
    }

    override fun onViewAttachedToWindow(item: CalendarMasehi, holder: BdapterViewHolder<CalendarMasehi, CalendarMasehiViewModel>, vm: CalendarMasehiViewModel) {
        eventListener.onViewAttachedToWindow(item, holder as CalendarMasehiBdapterViewHolder, vm)
    }

    override fun onViewDetachedFromWindow(holder: BdapterViewHolder<CalendarMasehi, CalendarMasehiViewModel>, vm: CalendarMasehiViewModel) {
        eventListener.onViewDetachedFromWindow(holder as CalendarMasehiBdapterViewHolder, vm)
    }

    override fun onViewRecycled(holder: BdapterViewHolder<CalendarMasehi, CalendarMasehiViewModel>) {
        eventListener.onViewRecycled(holder as CalendarMasehiBdapterViewHolder)
    }
}

/*
 * Binds a CalendarMasehiHijri cell. The item and the shared CalendarViewModel are pushed into
 * ItemCalendarMasehiHijriBinding, which is then executed at once. Attach, detach, recycle and
 * failed-recycle callbacks are handed on to an EmptyBdapterViewHolderEventListener. Each hand-off
 * casts the generic holder back to this class.
 */
package com.zenvavio.prayertime.scene.calendar.model

import com.zenvavio.prayertime.databinding.ItemCalendarMasehiHijriBinding
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel
import com.quartack.bdapter.BdapterViewHolder
import com.quartack.bdapter.annotation.EmptyBdapterViewHolderEventListener

class CalendarMasehiHijriBdapterViewHolder(private val binding: ItemCalendarMasehiHijriBinding) :
    BdapterViewHolder<CalendarMasehiHijri, CalendarViewModel>(binding) {

    override fun getBinding(): ItemCalendarMasehiHijriBinding {
        return binding
    }

    /**
     * Created once per holder, so every callback on this holder reaches the same listener.
     */
    private val eventListener = EmptyBdapterViewHolderEventListener<CalendarMasehiHijri, CalendarMasehiHijriBdapterViewHolder, CalendarViewModel>()

    override fun onBindViewHolder(item: CalendarMasehiHijri, holder: BdapterViewHolder<CalendarMasehiHijri, CalendarViewModel>, vm: CalendarViewModel) {
        binding.apply {
            this.item = item
            viewModel = vm
            // Applies the pending binding immediately, so a reused cell shows this item's dates
            // before it is drawn.
            executePendingBindings()
        }

        // Runs after the binding is applied, so the listener sees the view already filled with
        // this item.
        eventListener.onBindViewHolder(item, holder as CalendarMasehiHijriBdapterViewHolder, vm)
    }

    override fun onFailedToRecycleView(holder: BdapterViewHolder<CalendarMasehiHijri, CalendarViewModel>): Boolean {
        // The listener's Boolean is returned as is, so the listener alone decides the RecyclerView
        // result.
        return eventListener.onFailedToRecycleView(holder as CalendarMasehiHijriBdapterViewHolder)
    }

    override fun onViewAttachedToWindow(item: CalendarMasehiHijri, holder: BdapterViewHolder<CalendarMasehiHijri, CalendarViewModel>, vm: CalendarViewModel) {
        eventListener.onViewAttachedToWindow(item, holder as CalendarMasehiHijriBdapterViewHolder, vm)
    }

    override fun onViewDetachedFromWindow(holder: BdapterViewHolder<CalendarMasehiHijri, CalendarViewModel>, vm: CalendarViewModel) {
        eventListener.onViewDetachedFromWindow(holder as CalendarMasehiHijriBdapterViewHolder, vm)
    }

    override fun onViewRecycled(holder: BdapterViewHolder<CalendarMasehiHijri, CalendarViewModel>) {
        eventListener.onViewRecycled(holder as CalendarMasehiHijriBdapterViewHolder)
    }
}

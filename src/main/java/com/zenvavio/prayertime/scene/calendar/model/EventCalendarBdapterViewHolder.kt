/*
 * Binds an EventCalendar and a CalendarViewModel into the event item binding, then passes each
 * lifecycle callback on to a listener. Every override casts the generic holder to this class
 * before forwarding, so a holder of any other class would throw ClassCastException.
 */
package com.zenvavio.prayertime.scene.calendar.model

import com.zenvavio.prayertime.databinding.ItemCalendarEventBinding
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel
import com.quartack.bdapter.BdapterViewHolder
import com.quartack.bdapter.annotation.EmptyBdapterViewHolderEventListener

class EventCalendarBdapterViewHolder(private val binding: ItemCalendarEventBinding)
    : BdapterViewHolder<EventCalendar, CalendarViewModel>(binding) {
    /**
     * Receives every forwarded callback below; onFailedToRecycleView returns whatever this
     * listener answers.
     */
    private val eventListener = EmptyBdapterViewHolderEventListener<EventCalendar, EventCalendarBdapterViewHolder, CalendarViewModel>()

    override fun getBinding(): ItemCalendarEventBinding = binding

    override fun onBindViewHolder(item: EventCalendar, holder: BdapterViewHolder<EventCalendar, CalendarViewModel>, viewModel: CalendarViewModel) {
        getBinding().item = item
        getBinding().viewModel = viewModel
        // Applies the item and viewModel at once instead of waiting for the next frame, so the row
        // shows the new event before it is drawn.
        getBinding().executePendingBindings()
        // The listener is called only after the binding is complete, so it sees the row already
        // filled.
        eventListener.onBindViewHolder(item, holder as EventCalendarBdapterViewHolder, viewModel)
    }

    override fun onFailedToRecycleView(holder: BdapterViewHolder<EventCalendar, CalendarViewModel>): Boolean {
        return eventListener.onFailedToRecycleView(holder as EventCalendarBdapterViewHolder)
    }

    override fun onViewAttachedToWindow(item: EventCalendar, holder: BdapterViewHolder<EventCalendar, CalendarViewModel>, viewModel: CalendarViewModel) {
        eventListener.onViewAttachedToWindow(item, holder as EventCalendarBdapterViewHolder, viewModel)
    }

    override fun onViewDetachedFromWindow(holder: BdapterViewHolder<EventCalendar, CalendarViewModel>, viewModel: CalendarViewModel) {
        eventListener.onViewDetachedFromWindow(holder as EventCalendarBdapterViewHolder, viewModel)
    }

    override fun onViewRecycled(holder: BdapterViewHolder<EventCalendar, CalendarViewModel>) {
        eventListener.onViewRecycled(holder as EventCalendarBdapterViewHolder)
    }
}

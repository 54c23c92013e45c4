/*
 * Binds one EventSpecial item and the shared SpecialDayViewModel into an ItemSpecialDayBinding
 * row, then hands every adapter lifecycle callback on to a single event listener held by the
 * holder. Each callback casts the incoming holder to this class before forwarding, so it must only
 * receive holders of this type.
 */
package com.zenvavio.prayertime.scene.calendar.model

import com.zenvavio.prayertime.databinding.ItemSpecialDayBinding
import com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday.SpecialDayViewModel
import com.quartack.bdapter.BdapterViewHolder
import com.quartack.bdapter.annotation.EmptyBdapterViewHolderEventListener

class EventSpecialBdapterViewHolder(private val binding: ItemSpecialDayBinding)
    : BdapterViewHolder<EventSpecial, SpecialDayViewModel>(binding){

    /**
     * Created once per holder; its answer becomes the Boolean that onFailedToRecycleView returns.
     */
    private val eventListener = EmptyBdapterViewHolderEventListener<EventSpecial, EventSpecialBdapterViewHolder, SpecialDayViewModel>()

    override fun getBinding(): ItemSpecialDayBinding {
        return this.binding!!
    }

    override fun onBindViewHolder(item: EventSpecial, holder: BdapterViewHolder<EventSpecial, SpecialDayViewModel>, viewModel: SpecialDayViewModel) {
        getBinding()?.apply {
            this.item = item
            this.viewModel = viewModel
            // Applies the new item and view model to the views now, not on the next frame, so the
            // row shows this item before it is drawn.
            executePendingBindings()
        }
        // Runs after the binding is updated, so the listener sees the row already filled.
        eventListener?.onBindViewHolder(item, holder as EventSpecialBdapterViewHolder, viewModel)
    }

    override fun onFailedToRecycleView(holder: BdapterViewHolder<EventSpecial, SpecialDayViewModel>): Boolean {
        return this.eventListener!!.onFailedToRecycleView(holder as EventSpecialBdapterViewHolder)
    }

    override fun onViewAttachedToWindow(item: EventSpecial, holder: BdapterViewHolder<EventSpecial, SpecialDayViewModel>, viewModel: SpecialDayViewModel) {
        this.eventListener!!.onViewAttachedToWindow(item, holder as EventSpecialBdapterViewHolder, viewModel);
    }

    override fun onViewDetachedFromWindow(holder: BdapterViewHolder<EventSpecial, SpecialDayViewModel>, viewModel: SpecialDayViewModel) {
        this.eventListener!!.onViewDetachedFromWindow(holder as EventSpecialBdapterViewHolder, viewModel);
    }

    override fun onViewRecycled(holder: BdapterViewHolder<EventSpecial, SpecialDayViewModel>) {
        this.eventListener!!.onViewRecycled(holder as EventSpecialBdapterViewHolder);
    }
}

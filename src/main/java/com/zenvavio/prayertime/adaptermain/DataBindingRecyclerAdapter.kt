/*
 * A RecyclerView ListAdapter that uses each RecyclerItem's layout id as its view type. A holder is
 * inflated from that layout through data binding, and the item's data is bound to the item's
 * variable. DiffCallback decides which rows change when submitList is called.
 */
package com.zenvavio.prayertime.adaptermain

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter

class DataBindingRecyclerAdapter : ListAdapter<RecyclerItem, BindingViewHolder>(DiffCallback()) {

    /**
     * Because the layout id is the view type, onCreateViewHolder receives the layout resource
     * directly and can inflate it.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        item.bind(holder.binding)
        // Pending bindings run right away, so a row shows its new data during this bind and not on
        // a later frame.
        if (holder.binding.hasPendingBindings()) {
            holder.binding.executePendingBindings()
        }
    }
}

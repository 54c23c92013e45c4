// Stand-in for the Groupie library (com.xwray.groupie), which no registry serves: a working
// RecyclerView adapter over a flat list of items (each item gives its layout and binds its view
// holder; update() diffs by isSameAs / hasSameContentAs).
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds only a flat list of items, unlike Groupie, whose GroupAdapter takes nested groups such as
 * sections and counts the items inside them. There is also no long-click listener here, which
 * Groupie offers.
 */
open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {

    private val itemList = ArrayList<Item<*>>()
    private var onItemClickListener: OnItemClickListener? = null

    /** The adapter's items, in order (read-only). */
    val groups: List<Item<*>> get() = java.util.Collections.unmodifiableList(itemList)

    override fun getItemCount(): Int = itemList.size

    open fun getItem(position: Int): Item<*> = itemList[position]

    override fun getItemViewType(position: Int): Int = getItem(position).getViewType()

    override fun getItemId(position: Int): Long = getItem(position).getId()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = itemList.first { it.getViewType() == viewType }
        val view = LayoutInflater.from(parent.context).inflate(item.getLayout(), parent, false)
        return item.createViewHolder(view) as VH
    }

    /**
     * Change payloads are never passed on, so a partial change rebinds the whole item here,
     * whereas Groupie hands the payloads to the item's bind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position) as Item<VH>
        holder.item = item
        val listener = onItemClickListener
        if (listener != null && item.isClickable()) {
            holder.itemView.setOnClickListener { view -> listener.onItemClick(item, view) }
        } else {
            holder.itemView.setOnClickListener(null)
        }
        item.bind(holder, position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewRecycled(holder: VH) {
        (holder.item as Item<VH>?)?.unbind(holder)
        holder.itemView.setOnClickListener(null)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun add(item: Item<*>) {
        item.adapters.add(this)
        itemList.add(item)
        notifyItemInserted(itemList.size - 1)
    }

    fun addAll(items: Collection<Item<*>>) {
        if (items.isEmpty()) return
        val start = itemList.size
        items.forEach { it.adapters.add(this) }
        itemList.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun clear() {
        itemList.forEach { it.adapters.remove(this) }
        val count = itemList.size
        itemList.clear()
        notifyItemRangeRemoved(0, count)
    }

    /** Replaces the items, dispatching only the inserts, removals, moves and changes. */
    fun update(newItems: Collection<Item<*>>) {
        val oldList = ArrayList(itemList)
        val newList = ArrayList(newItems)
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                newList[newPosition].isSameAs(oldList[oldPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                newList[newPosition].hasSameContentAs(oldList[oldPosition])
        })
        oldList.forEach { it.adapters.remove(this) }
        newList.forEach { it.adapters.add(this) }
        itemList.clear()
        itemList.addAll(newList)
        diff.dispatchUpdatesTo(this)
    }

    internal fun notifyItemChanged(item: Item<*>) {
        val position = itemList.indexOf(item)
        if (position >= 0) notifyItemChanged(position)
    }
}

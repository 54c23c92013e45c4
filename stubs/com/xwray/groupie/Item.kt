// Stand-in for the Groupie library (com.xwray.groupie), which no registry serves: a working list
// item that knows its layout, binds a view holder and tells its adapters when it changed.
package com.xwray.groupie

import android.view.View
import androidx.annotation.LayoutRes
import java.util.concurrent.atomic.AtomicLong

abstract class Item<VH : GroupieViewHolder> @JvmOverloads constructor(
    private val itemId: Long = ID_COUNTER.decrementAndGet()
) {
    internal val adapters = LinkedHashSet<GroupAdapter<*>>()

    @LayoutRes
    abstract fun getLayout(): Int

    open fun getViewType(): Int = getLayout()

    open fun getId(): Long = itemId

    open fun isClickable(): Boolean = true

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH

    abstract fun bind(viewHolder: VH, position: Int)

    open fun unbind(viewHolder: VH) {
        viewHolder.item = null
    }

    open fun isSameAs(other: Item<*>): Boolean =
        getViewType() == other.getViewType() && getId() == other.getId()

    open fun hasSameContentAs(other: Item<*>): Boolean = this == other

    /** Rebinds this item wherever it is shown. */
    open fun notifyChanged() {
        adapters.toList().forEach { it.notifyItemChanged(this) }
    }

    private companion object {
        val ID_COUNTER = AtomicLong(0)
    }
}

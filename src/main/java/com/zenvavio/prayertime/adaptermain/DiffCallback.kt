/*
 * Compares RecyclerItems only by their data. When both data objects implement
 * RecyclerItemComparator, their own methods decide. Otherwise equals decides. layoutId and
 * variableId are never compared.
 */
package com.zenvavio.prayertime.adaptermain

import androidx.recyclerview.widget.DiffUtil

class DiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {

    override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
        val oldItemData = oldItem.data
        val newItemData = newItem.data
        // If only one of the two implements the comparator, equals decides instead.
        return if (oldItemData is RecyclerItemComparator && newItemData is RecyclerItemComparator) {
            oldItemData.isSameItem(newItemData)
        } else {
            oldItemData == newItemData
        }
    }

    override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {

        val oldItemData = oldItem.data
        val newItemData = newItem.data

        return if (oldItemData is RecyclerItemComparator && newItemData is RecyclerItemComparator) {
            oldItemData.isSameContent(newItemData)
        } else {
            oldItemData == newItemData
        }
    }
}

/*
 * Lets item data decide whether two items are the same entity and whether their contents match.
 */
package com.zenvavio.prayertime.adaptermain

interface RecyclerItemComparator {
    fun isSameContent(newItemData: Any) : Boolean
    fun isSameItem(newItemData: Any) : Boolean
}

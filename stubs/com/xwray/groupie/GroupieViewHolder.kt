// Stand-in for the Groupie library (com.xwray.groupie), which no registry serves: the view holder
// that a Groupie adapter creates for an item's layout.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
    var item: Item<*>? = null
        internal set
}

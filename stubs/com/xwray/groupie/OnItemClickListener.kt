// Stand-in for the Groupie library (com.xwray.groupie), which no registry serves: the click
// callback a Groupie adapter calls with the clicked item and its view.
package com.xwray.groupie

import android.view.View

fun interface OnItemClickListener {
    fun onItemClick(item: Item<*>, view: View)
}

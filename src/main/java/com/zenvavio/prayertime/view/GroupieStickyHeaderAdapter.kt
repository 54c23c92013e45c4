/*
 * Groupie adapter that tells the sticky-header layout to pin every item implementing StickyItem as
 * a header.
 */
package com.zenvavio.prayertime.view

import com.jay.widget.StickyHeaders
import com.xwray.groupie.GroupieAdapter

class GroupieStickyHeaderAdapter : GroupieAdapter(), StickyHeaders {
    override fun isStickyHeader(position: Int) : Boolean {
        return getItem(position) is StickyItem
    }
}

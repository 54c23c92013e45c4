// Stand-in for the sticky-headers layout manager library (com.jay.widget, not served by any
// registry): an adapter tells which of its positions are sticky headers.
package com.jay.widget

interface StickyHeaders {
    fun isStickyHeader(position: Int): Boolean
}

package com.zenvavio.prayertime.view

// marker interface
interface StickyItem {
}

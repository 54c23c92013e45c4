package com.zenvavio.prayertime.widget

/** View ids of one prayer cell of the daily prayers widget: its container, name and time. */
data class PrayerCell(val cellId: Int, val nameId: Int, val timeId: Int)

package com.zenvavio.prayertime.scene.calendar

import android.content.Context
import android.widget.PopupWindow

/**
 * A popup shown over the calendar for a special day; the fragment dismisses it when another day is
 * picked.
 */
class EventPopup(context: Context) : PopupWindow(context)

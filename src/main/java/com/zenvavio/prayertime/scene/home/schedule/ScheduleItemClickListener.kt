/*
 * Casts a clicked item to PrayerTimeRowItem and passes its rowState key to the adapter's
 * onScheduleClick, which must be set, then calls c0_2.f().
 */
package com.zenvavio.prayertime.scene.home.schedule

import app.measurement.c0_2
import android.view.View
import app.reader.h_2
import app.reader.i_2

class ScheduleItemClickListener(
    val adapter: PrayerScheduleAdapter
) : i_2 {

    override fun b(item: h_2<*>, view: View) {
        val rowItem = item as PrayerTimeRowItem
        adapter.onScheduleClick!!(rowItem.rowState.key)
        c0_2.f()
    }
}

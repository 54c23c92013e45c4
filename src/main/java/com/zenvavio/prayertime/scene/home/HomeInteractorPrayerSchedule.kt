/*
 * Refreshes the country-specific prayer offsets for the banner's city, using XX when there is no
 * banner. For a country-specific city it then recomputes the schedule, notifies the three prayer
 * widgets and calls b_2.N on the activity, and any exception is caught.
 */
package com.zenvavio.prayertime.scene.home

import app.measurement.c0_2
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerOffsetsServiceImpl
import com.zenvavio.prayertime.widget.DailyPrayersWidget
import com.zenvavio.prayertime.widget.NextPrayerWidget
import com.zenvavio.prayertime.widget.SmallNextPrayerWidget
import jc.b_2
import widget.WidgetPrefs

internal suspend fun HomeInteractor.loadPrayerSchedule() {
    try {
        (offsetsService as PrayerOffsetsServiceImpl).updateCountrySpecificOffsets(
            "app",
            state.banner?.city ?: "XX"
        )
        // Only country-specific cities have new offsets; others return here, skipping the
        // schedule recompute and the widget refresh.
        if (!(offsetsService as PrayerOffsetsServiceImpl).isCountrySpecific(state.banner?.city ?: "XX")) return
        c0_2.f()
        updatePrayerSchedule()
        // The widgets are notified only after the schedule has been recomputed.
        val widgets = widgetsManager as WidgetPrefs
        widgets.notifyWidgetUpdate(NextPrayerWidget::class.java, "NextPrayer")
        widgets.notifyWidgetUpdate(SmallNextPrayerWidget::class.java, "SmallNextPrayer")
        widgets.notifyWidgetUpdate(DailyPrayersWidget::class.java, "DailyPrayers")
        b_2.N(activity)
    } catch (e: Exception) {
        // The exception is not rethrown, so it does not reach the scope that launched this from
        // runStart.
        e.message
        c0_2.j()
    }
}

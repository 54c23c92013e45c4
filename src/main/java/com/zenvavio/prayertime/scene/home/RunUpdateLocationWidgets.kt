/*
 * When the location's country has country-specific prayer offsets, reloads those offsets,
 * recomputes the schedule and refreshes the three prayer widgets; any exception stops the
 * remaining steps and goes to the catch.
 */
package com.zenvavio.prayertime.scene.home

import app.measurement.c0_2
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerOffsetsServiceImpl
import com.zenvavio.prayertime.widget.DailyPrayersWidget
import com.zenvavio.prayertime.widget.NextPrayerWidget
import com.zenvavio.prayertime.widget.SmallNextPrayerWidget

internal suspend fun HomeInteractor.runUpdateLocationWidgets() {
    try {
        // Without a location the lookup uses "XX".
        val country = state.location?.countryCode ?: "XX"
        val isCountrySpecificOffsetExist =
            (offsetsService as PrayerOffsetsServiceImpl).isCountrySpecific(country)

        if (isCountrySpecificOffsetExist) {
            (offsetsService as PrayerOffsetsServiceImpl).updateDynamicPrayerOffsets(state.location!!)
            updatePrayerSchedule()

            widgetsManager.apply {
                notifyWidgetUpdate(NextPrayerWidget::class.java, "NextPrayer")
                notifyWidgetUpdate(SmallNextPrayerWidget::class.java, "SmallNextPrayer")
                notifyWidgetUpdate(DailyPrayersWidget::class.java, "DailyPrayers")
            }
            jc.b_2.N(activity)
        }
    } catch (e: Exception) {
        c0_2.j(arrayOf())
    }
}

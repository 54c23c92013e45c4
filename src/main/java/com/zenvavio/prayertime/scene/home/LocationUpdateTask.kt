package com.zenvavio.prayertime.scene.home

import a9.e0_2
import appwidget.AppWidgetUpdater
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerScheduleServiceImpl
import com.zenvavio.prayertime.widget.DailyPrayersWidget
import com.zenvavio.prayertime.widget.NextPrayerWidget
import com.zenvavio.prayertime.widget.SmallNextPrayerWidget
import app.util2.g_2

/**
 * Refreshes the prayer schedule after the user's location changes: when the schedule service
 * has data for the location's country (`XX` when there is none), syncs the schedule for that
 * location, refreshes the schedule and pushes an update to all home-screen widgets.
 */
internal class LocationUpdateTask(private val interactor: HomeInteractor) {

    /** Refreshes prayer-schedule state for the newly-selected location; logs any failure. */
    suspend fun run() {
        // Any exception, including a failed cast, is logged and dropped, and the remaining steps
        // are skipped.
        try {
            (interactor.prayerScheduleService as PrayerScheduleServiceImpl).run {
                // With no location, a true result for XX makes the !! below throw, which the catch
                // logs.
                val countryCode = interactor.state.location?.countryCode ?: "XX"
                val thereIsData = this.hasScheduleData(countryCode)
                if (thereIsData) {
                    val cachedLocation = interactor.state.location!!
                    this.syncSchedule(cachedLocation)

                    // Runs after the sync so the refresh sees this location's schedule.
                    interactor.updateSchedule()

                    (interactor.widgetUpdater as AppWidgetUpdater).run {
                        update(NextPrayerWidget::class.java, "NextPrayer")
                        update(SmallNextPrayerWidget::class.java, "SmallNextPrayer")
                        update(DailyPrayersWidget::class.java, "DailyPrayers")
                    }

                    g_2.L(interactor.refreshTarget)
                }
            }

        } catch (e: Exception) {
            e.message
            e0_2.q()
        }
    }
}

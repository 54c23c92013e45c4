/*
 * Refreshes prayer time offsets for the last saved schedule location and then brings alarms and
 * home screen widgets in line with them. The country code picks one of three paths. Countries with
 * dynamic offsets are handed to the offsets service and the worker stops there. The six listed
 * countries get no update. Every other country gets its offsets updated, its alarms regenerated
 * and three widgets refreshed. Any exception ends the run as a failure rather than a retry.
 */
package com.zenvavio.prayertime.module.prayerschedule.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.module.notification.service.PrayerAlarmManager
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService
import widget.WidgetsManager
import com.zenvavio.prayertime.widget.DailyPrayersWidget
import com.zenvavio.prayertime.widget.NextPrayerWidget
import com.zenvavio.prayertime.widget.SmallNextPrayerWidget

class UpdatePrayerOffsetsWorker(
    context: Context,
    params: WorkerParameters,
    private val offsetsService: PrayerOffsetsService,
    private val locationService: ScheduleLocationService,
    private val prayerAlarmManager: PrayerAlarmManager,
    private val widgetsManager: WidgetsManager
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            // With no saved location there is nothing to adjust, so the run still counts as a
            // success.
            val location = locationService.fetchLastScheduleLocation() ?: return Result.success()

            val countryCode = location.countryCode
            val isCountrySpecific = offsetsService.isCountryHasDynamicOffsets(countryCode)

            // This path returns before the alarms and widgets are touched here.
            if (isCountrySpecific) {
                offsetsService.updateDynamicPrayerOffsets(location)
                return Result.success()
            }

            // The dynamic check runs first, so a code that is both dynamic and listed here still
            // takes the dynamic path.
            val skipCountries = listOf("ID", "MY", "TR", "SG", "GB", "SA")
            if (skipCountries.contains(countryCode)) {
                return Result.success()
            }

            offsetsService.updatePrayerOffsets("worker", countryCode)
            // Alarms are regenerated only after the offsets are updated, so they are built from
            // the new values.
            prayerAlarmManager.generate()
            widgetsManager.notifyWidgetUpdate(NextPrayerWidget::class.java, "NextPrayer")
            widgetsManager.notifyWidgetUpdate(SmallNextPrayerWidget::class.java, "SmallNextPrayer")
            widgetsManager.notifyWidgetUpdate(DailyPrayersWidget::class.java, "DailyPrayers")

            Result.success()

        } catch (e: Exception) {
            // WorkManager does not rerun a failed attempt, unlike Result.retry().
            Result.failure()
        }
    }

}

/*
 * Schedules the app's background work with WorkManager. A prayer alarm worker runs once about a
 * second after the call and then every 8 hours. An offsets update worker runs every 24 hours on a
 * connected network, first at a random time between 02:00 and 03:59 on the following day. The
 * alarm job is kept and the offsets job replaced, so repeated calls do not stack periodic copies,
 * though each call adds one more one-time run. A separate entry point starts the next-alarm
 * service directly by intent.
 */
package com.zenvavio.prayertime.util

import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.zenvavio.prayertime.module.prayerschedule.worker.UpdatePrayerOffsetsWorker
import com.zenvavio.prayertime.service.CreateNextPrayerAlarmService
import com.zenvavio.prayertime.service.CreatePrayerAlarmWorker
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import kotlin.jvm.JvmStatic

object ServiceUtil {
    fun initServicesAndAlarm(context: Context?) {
        // A null context skips all scheduling without error.
        if (context == null) {
            return
        }

        val oneTimeWorkRequest: WorkRequest = OneTimeWorkRequest.Builder(CreatePrayerAlarmWorker::class.java)
            .setInitialDelay(1, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(context).enqueue(oneTimeWorkRequest)

        val periodicWorkRequest =
            PeriodicWorkRequest.Builder(CreatePrayerAlarmWorker::class.java, 8, TimeUnit.HOURS)
                .build()
        // KEEP leaves an existing job with this name and its schedule untouched, so repeated calls
        // do not reset the 8-hour cadence.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("create_prayer_alarm", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest)

        // Update offsets
        // Schedule between 2 and 4 AM next day
        val random = Random(System.currentTimeMillis())
        // The upper bounds of nextInt are exclusive, so the hour is 2 or 3 and the minute is 0 to
        // 59; seconds and milliseconds stay those of now.
        val start = LocalDateTime.now().plusDays(1)
            .withHourOfDay(random.nextInt(2, 4))
            .withMinuteOfHour(random.nextInt(0, 60))
        // A time that falls in a daylight saving gap does not exist and is moved one hour later.
        val validStart = if (DateTimeZone.getDefault().isLocalDateTimeGap(start)) start.plusHours(1) else start
        // Delay from now to the chosen start, e.g. at 22:00 with a start of 02:30 tomorrow this is
        // 4.5 hours in milliseconds.
        val initialDelay = validStart.toDateTime().millis - DateTime.now().millis
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val updatePrayerOffsetsPeriodicWorkRequest = PeriodicWorkRequest
            .Builder(UpdatePrayerOffsetsWorker::class.java, 24, TimeUnit.HOURS)
            .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .build()
        // REPLACE cancels any existing job with this name, so every call moves the first run to a
        // new random time.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("update_offsets", ExistingPeriodicWorkPolicy.REPLACE, updatePrayerOffsetsPeriodicWorkRequest)
    }

    /**
     * JvmStatic lets Java callers call this on the class without going through the object
     * instance.
     */
    @JvmStatic
    fun startCreatePrayerAlarmService(context: Context) {
        val intent = Intent(context, CreateNextPrayerAlarmService::class.java)
        context.startService(intent)
    }
}

/*
 * On any broadcast it receives, the receiver queues CreatePrayerAlarmWorker through WorkManager
 * twice. One request is a one-off run with no delay, and the other is a unique periodic run every
 * two hours.
 */
package com.zenvavio.prayertime.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.zenvavio.prayertime.service.CreatePrayerAlarmWorker
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class BootReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    Timber.d("boot: %s", intent.action)
    // This one-off request is not unique, so each broadcast adds another run.
    WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.Builder(CreatePrayerAlarmWorker::class.java).build())
    val unit = TimeUnit.HOURS
    // KEEP leaves an existing "create_prayer_alarm" schedule untouched, so repeated broadcasts do
    // not restart its two-hour cycle.
    WorkManager.getInstance(context)
        .enqueueUniquePeriodicWork("create_prayer_alarm", ExistingPeriodicWorkPolicy.KEEP, PeriodicWorkRequest.Builder(CreatePrayerAlarmWorker::class.java, 2L, unit).build())
  }
}

/*
 * Forwards an alarm broadcast to the notification service named in its extras, and keeps the CPU
 * awake while that service starts. onReceive copies the alarm intent, points the copy at the class
 * in "service_class", removes the two routing extras and starts it as a foreground service. If
 * that start throws, the receiver goes async and builds and posts the notification itself on the
 * IO dispatcher. If the start succeeds, it records delivery timing to Crashlytics and shared
 * preferences. createPendingIntent builds the broadcast carrying those extras, and the wake lock
 * is freed by resetLock or by its 30-second timeout.
 */
package com.zenvavio.prayertime.broadcastreceiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.PowerManager
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.notification.AudioRequest
import app.notification.PrayerNotificationBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.service.TriggerDiagnostics
import com.zenvavio.prayertime.module.notification.service.TriggerDiagnosticsHelper
import com.zenvavio.prayertime.service.TriggerBeforePrayerTimeNotificationService
import com.zenvavio.prayertime.service.TriggerImsakTimeNotificationService
import com.zenvavio.prayertime.service.TriggerOnPrayerTimeNotificationService
import com.zenvavio.prayertime.service.TriggerSuhoorTimeNotificationService
import com.zenvavio.prayertime.service.buildNotification
import com.zenvavio.prayertime.service.prayerTimeFromIntent
import com.zenvavio.prayertime.util.AppUtil
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import notification.prefs.PrayerNotificationSettings
import timber.log.Timber

class TriggerNotificationAlarmReceiver : BroadcastReceiver() {

    /**
     * Hilt entry point that lets this receiver reach the singleton ScheduleLocationService through
     * EntryPointAccessors, since the receiver takes no injected fields here.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ReceiverMarker {
        fun locationService(): ScheduleLocationService
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without a target class is ignored before any wake lock is taken.
        val targetClassName = intent.getStringExtra("service_class") ?: return

        // The copy keeps the alarm's action and extras. Removing the routing extras gives the
        // service the same extras the original service intent had, and clearing the flags keeps
        // the broadcast's flags off the service start.
        val serviceIntent = Intent(intent)
        serviceIntent.setClassName(context, targetClassName)
        serviceIntent.removeExtra("service_class")
        serviceIntent.removeExtra("trigger_at")
        serviceIntent.flags = 0

        // Short class name for logs, e.g. "a.b.TriggerImsakTimeNotificationService" becomes
        // "TriggerImsakTimeNotificationService"; a name without a dot is used whole.
        val targetName = targetClassName.substringAfterLast('.', targetClassName)
        // Defaults to 0 when the extra is absent, which later makes the delivery delay -1.
        val triggerAtMillis = intent.getLongExtra(
            "trigger_at",
            0L
        )

        // Keep the CPU awake for up to 30 seconds while the service starts.
        synchronized(Companion) {
            // One lock is shared by all alarms in the process and is created the first time one
            // arrives.
            var wakeLock = wakeLock
            if (wakeLock == null) {
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, "prayertime:trigger_notification"
                )
                // Not reference-counted, so each acquire restarts the 30-second timeout and a
                // single release frees it. Two close alarms therefore share one hold, and the
                // first release ends it for both.
                wakeLock.setReferenceCounted(false)
                TriggerNotificationAlarmReceiver.wakeLock = wakeLock
            }
            wakeLock.acquire(30_000L)
        }

        try {
            // If the platform refuses the foreground start, it throws and the fallback below runs
            // instead.
            ContextCompat.startForegroundService(context, serviceIntent)
        } catch (e: Exception) {
            Timber.w(e, targetClassName)
            TriggerDiagnosticsHelper.logStartFailure(context, targetName, triggerAtMillis, e)

            // The service could not be started, so build and post the notification directly.
            val pendingResult = goAsync()
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            scope.launch {
                try {
                    // Loads the language setting first so the notification text uses the chosen
                    // language.
                    AppUtil.loadLanguageSetting(context)
                    val notificationDetail = createNotificationDetail(context, targetClassName, serviceIntent)

                    // Null comes from an unrecognised class, and NONE means no notification is
                    // wanted; both post nothing.
                    if (notificationDetail != null && notificationDetail.notificationType != NotificationType.NONE) {
                        val now = System.currentTimeMillis()
                        // 2,700,000 ms is 45 minutes. A prayer time that passed 50 minutes ago is
                        // dropped, and a future time gives a negative difference, so it is posted.
                        if (now - notificationDetail.timeMillis <= 2_700_000L) {
                            // Use the default notification sound instead of a custom ringtone.
                            if (notificationDetail.shouldPlaySound()) {
                                // Switching to notification-only makes the builder take the
                                // plain-notification path with the system default sound.
                                notificationDetail.notificationType = NotificationType.NOTIFICATION_ONLY
                                notificationDetail.soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                                    .toString()
                            }

                            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            val notification = PrayerNotificationBuilder.buildPrayerNotification(context, notificationDetail)
                            // The fixed id means a later fallback notification replaces an earlier
                            // one.
                            notificationManager.notify(32434, notification)
                        }
                    }
                } catch (fallbackError: Exception) {
                    Timber.w(fallbackError)
                    FirebaseCrashlytics.getInstance().recordException(fallbackError)
                } finally {
                    // Releases the wake lock and ends the async broadcast whether building
                    // succeeded, failed or posted nothing.
                    resetLock()
                    pendingResult.finish()
                }
            }
            // Returning here skips the delivery diagnostics below.
            return
        }

        val elapsedNow = SystemClock.elapsedRealtime()
        val nowWall = System.currentTimeMillis()
        // Example: alarm set for 10:00:00, received at 10:01:30 gives 90,000 ms, which passes the
        // one-minute check below. -1 means the alarm time is unknown.
        val deliveryDelayMs = if (triggerAtMillis > 0L) {
            nowWall - triggerAtMillis
        } else {
            -1L
        }
        // Milliseconds since this process started; a small value shows the process was started
        // shortly before the alarm arrived.
        val processAgeMs = SystemClock.uptimeMillis() - android.os.Process.getStartUptimeMillis()
        // Stored on the elapsed-realtime clock, which deep sleep does not pause, unlike the uptime
        // clock used just above.
        TriggerDiagnosticsHelper.triggerStartTimeMillis = elapsedNow

        val crashReporter = FirebaseCrashlytics.getInstance()
        crashReporter.setCustomKey("trigger_target", targetName)
        crashReporter.setCustomKey("trigger_delivery_delay_ms", deliveryDelayMs)
        crashReporter.setCustomKey("trigger_process_age_ms", processAgeMs)
        crashReporter.log("Alarm received: $targetName, delivery delay $deliveryDelayMs ms, process age $processAgeMs ms")

        // Persist the last trigger synchronously.
        context.getSharedPreferences(
            "trigger_diagnostics",
            Context.MODE_PRIVATE
        ).edit(commit = true) {
            // Each write overwrites the previous values, so only the latest trigger is kept.
            putString("target", targetName)
            putLong("scheduled_at", triggerAtMillis)
            putLong("received_at", nowWall)
        }

        // Report alarms delivered more than a minute late.
        if (deliveryDelayMs > 60_000L) {
            val message = "Alarm delivered late: $targetName, $deliveryDelayMs ms after the alarm time"
            Timber.i(message)
            FirebaseCrashlytics.getInstance()
                .recordException(TriggerDiagnostics.TriggerDiagnosticException(message))
        }
    }

    /**
     * Chooses the builder by service class name, mirroring what each service would produce. Any
     * other class yields null.
     */
    private suspend fun createNotificationDetail(
        context: Context,
        targetClassName: String,
        intent: Intent
    ): AudioRequest? = when (targetClassName) {
        TriggerOnPrayerTimeNotificationService::class.java.name -> {
            val prayerTime = prayerTimeFromIntent(intent)
            PrayerNotificationSettings(context).applyNotificationType(prayerTime)
            val hiltEntryPoint = EntryPointAccessors.fromApplication(context, ReceiverMarker::class.java)
            val locationService = hiltEntryPoint.locationService()
            // A failure to reach the service lands in the catch and nothing is posted.
            val currentLocation = locationService.fetchLastScheduleLocation()
            // With no stored schedule location, the notification gets an empty location name.
            buildNotification(context, prayerTime, currentLocation?.locationName ?: "")
        }
        TriggerBeforePrayerTimeNotificationService::class.java.name ->
            TriggerBeforePrayerTimeNotificationService.createNotificationData(context, intent)
        TriggerImsakTimeNotificationService::class.java.name ->
            TriggerImsakTimeNotificationService.createNotificationData(context, intent)
        TriggerSuhoorTimeNotificationService::class.java.name ->
            TriggerSuhoorTimeNotificationService.createNotificationData(context, intent)
        else -> null
    }

    companion object {

        /**
         * Null until the first alarm arrives, then reused for the life of the process.
         */
        private var wakeLock: PowerManager.WakeLock? = null

        @JvmStatic
        @Synchronized
        fun resetLock() {
            // Does nothing if no alarm has created the lock yet.
            wakeLock?.release()
        }

        /**
         * The alarm's broadcast: the service intent's action and extras, addressed to this
         * receiver, with the service to start and the alarm time added. Request code and action
         * keep one alarm's PendingIntent apart from another's.
         */
        @JvmStatic
        fun createPendingIntent(
            context: Context,
            serviceIntent: Intent,
            requestCode: Int,
            triggerAtMillis: Long,
        ): PendingIntent {
            val intent = Intent(serviceIntent)
            intent.setClass(context, TriggerNotificationAlarmReceiver::class.java)
            // Requires serviceIntent to have an explicit component; an intent without one throws
            // here.
            intent.putExtra("service_class", serviceIntent.component!!.className)
            intent.putExtra("trigger_at", triggerAtMillis)
            // With FLAG_UPDATE_CURRENT, rescheduling with the same request code and action
            // replaces the extras on the existing PendingIntent, so "trigger_at" holds the newest
            // alarm time.
            return PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
    }
}

/*
 * Reports to Crashlytics, and sometimes Timber, how the alarm-driven start of the trigger services
 * went. logServiceStarted reads and resets the shared triggerStartTimeMillis, so only the first
 * start after each received alarm is timed. The "trigger_diagnostics" preferences hold target,
 * scheduled_at and received_at. clearTriggerPreferences wipes them, and reportInterruptedTrigger
 * reports whatever record is still there a minute or more after received_at. logStartFailure
 * attaches the device's power and alarm state to a failed start.
 */
package com.zenvavio.prayertime.module.notification.service

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.ApplicationExitInfo
import android.app.Service
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.os.SystemClock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Timing and failure reports for the alarm trigger path (receiver and trigger services).
 */
object TriggerDiagnosticsHelper {
    /** Elapsed-realtime timestamp of the last received trigger alarm, 0 when none is pending. */
    @JvmField
    @Volatile
    var triggerStartTimeMillis = 0L

    /**
     * Turns an ApplicationExitInfo reason code into the name used in messages and the
     * trigger_exit_reason key; a code not listed, such as 99, becomes "UNKNOWN(99)".
     */
    fun exitReasonName(reason: Int): String = when (reason) {
        ApplicationExitInfo.REASON_EXIT_SELF -> "EXIT_SELF"
        ApplicationExitInfo.REASON_SIGNALED -> "SIGNALED"
        ApplicationExitInfo.REASON_LOW_MEMORY -> "LOW_MEMORY"
        ApplicationExitInfo.REASON_CRASH -> "CRASH"
        ApplicationExitInfo.REASON_CRASH_NATIVE -> "CRASH_NATIVE"
        ApplicationExitInfo.REASON_ANR -> "ANR"
        ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE -> "EXCESSIVE_RESOURCE_USAGE"
        ApplicationExitInfo.REASON_USER_REQUESTED -> "USER_REQUESTED"
        ApplicationExitInfo.REASON_USER_STOPPED -> "USER_STOPPED"
        ApplicationExitInfo.REASON_OTHER -> "OTHER"
        ApplicationExitInfo.REASON_FREEZER -> "FREEZER"
        else -> "UNKNOWN($reason)"
    }

    fun logStartFailure(context: Context, target: String, scheduledAt: Long, e: Exception) {
        // Wall-clock time from the alarm's scheduled time to this failure. A scheduledAt of 0 or
        // less means it is unknown and gives -1; for example, 10:00:00.000 scheduled and
        // 10:00:02.500 now gives 2500.
        val deliveryDelay = if (scheduledAt > 0) System.currentTimeMillis() - scheduledAt else -1L
        // Both values are uptime clocks, so time in deep sleep is left out of the process age.
        val processAge = SystemClock.uptimeMillis() - Process.getStartUptimeMillis()
        val pm = context.getSystemService("power") as PowerManager
        val ignoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(context.packageName)
        var backgroundRestricted = "n/a"
        var standbyBucket = "n/a"
        // isBackgroundRestricted and appStandbyBucket exist from API 28; below that both fields
        // stay "n/a".
        if (Build.VERSION.SDK_INT >= 28) {
            val am = context.getSystemService("activity") as ActivityManager
            backgroundRestricted = am.isBackgroundRestricted.toString()
            val usm = context.getSystemService("usagestats") as UsageStatsManager
            val bucket = usm.appStandbyBucket
            // Maps the UsageStatsManager bucket values to their names; any other value is kept raw
            // in the text.
            standbyBucket = when (bucket) {
                5 -> "EXEMPTED"
                10 -> "ACTIVE"
                20 -> "WORKING_SET"
                30 -> "FREQUENT"
                40 -> "RARE"
                45 -> "RESTRICTED"
                else -> "UNKNOWN($bucket)"
            }
        }
        var canScheduleExactAlarms = "n/a"
        // canScheduleExactAlarms exists from API 31; older devices report "n/a".
        if (Build.VERSION.SDK_INT >= 31) {
            val am2 = context.getSystemService("alarm") as AlarmManager
            canScheduleExactAlarms = am2.canScheduleExactAlarms().toString()
        }
        // The custom keys are set before recordException so that they go with this non-fatal
        // report; the log line repeats them in the breadcrumbs.
        val crashReporter = FirebaseCrashlytics.getInstance()
        crashReporter.setCustomKey("trigger_target", target)
        crashReporter.setCustomKey("trigger_delivery_delay_ms", "$deliveryDelay")
        crashReporter.setCustomKey("trigger_process_age_ms", "$processAge")
        crashReporter.setCustomKey("trigger_background_restricted", backgroundRestricted)
        crashReporter.setCustomKey("trigger_standby_bucket", standbyBucket)
        crashReporter.setCustomKey("trigger_ignoring_battery_optimizations", "$ignoringBatteryOptimizations")
        crashReporter.setCustomKey("trigger_can_schedule_exact_alarms", canScheduleExactAlarms)
        val message =
            "Failed to start $target, delivery delay $deliveryDelay ms, process age $processAge ms, background restricted $backgroundRestricted, standby bucket $standbyBucket, ignoring battery optimizations $ignoringBatteryOptimizations" +
                    ", can schedule exact alarms " + canScheduleExactAlarms
        crashReporter.log(message)
        // Recorded as a non-fatal and not rethrown, so the caller carries on after the report.
        crashReporter.recordException(e)
    }

    @JvmStatic
    fun logServiceStarted(source: String) {
        // Only runs while an alarm timestamp is pending. Resetting it to 0 stops a second service
        // start for the same alarm from being timed again.
        if (triggerStartTimeMillis != 0L) {
            val startTime = SystemClock.elapsedRealtime() - triggerStartTimeMillis
            triggerStartTimeMillis = 0L
            val crashReporter = FirebaseCrashlytics.getInstance()
            crashReporter.setCustomKey("trigger_service_start_ms", "$startTime")
            val message = "Trigger service started: $source, $startTime ms after the alarm was received"
            crashReporter.log(message)
            // For example, received at elapsed 100000 and started at 107200 gives 7200 ms, which
            // is over 5000 and is recorded as a late-start non-fatal.
            if (startTime > 5000L) {
                val lateMessage = "Trigger service started late: $source, $startTime ms after the alarm was received"
                Timber.w(lateMessage)
                FirebaseCrashlytics.getInstance().recordException(TriggerDiagnostics.TriggerDiagnosticException(lateMessage))
            }
        }
    }

    @JvmStatic
    fun clearTriggerPreferences(service: Context) {
        // Removes every key of the file, so reportInterruptedTrigger then finds no target and
        // reports nothing.
        service.getSharedPreferences("trigger_diagnostics", 0).edit().clear().apply()
    }

    fun reportInterruptedTrigger(context: Context) {
        val prefs = context.getSharedPreferences("trigger_diagnostics", 0)
        val target = prefs.getString("target", null)
        if (target == null) return
        val scheduledAt = prefs.getLong("scheduled_at", 0L)
        val receivedAt = prefs.getLong("received_at", 0L)
        // A record less than a minute old is left in place for a later call to judge.
        if (System.currentTimeMillis() - receivedAt < 60000) return
        // Cleared before reporting, so each leftover record is reported once.
        prefs.edit().clear().apply()
        // Uses the two stored times (received minus scheduled), not the current time as
        // logStartFailure does.
        val deliveryDelay = if (scheduledAt > 0) receivedAt - scheduledAt else -1L
        var message = "Trigger interrupted: $target, delivery delay $deliveryDelay ms"
        if (Build.VERSION.SDK_INT >= 30) {
            val am = context.getSystemService("activity") as ActivityManager
            var matched: ApplicationExitInfo? = null
            val packageName = context.packageName
            // Asks for up to 10 recent exits of this package, with pid 0 meaning any pid. The list
            // comes newest first, so the reversed walk finds the earliest exit at or after
            // receivedAt.
            val historicalProcessExitReasons = am.getHistoricalProcessExitReasons(packageName, 0, 10)
            for (info in historicalProcessExitReasons.asReversed()) {
                val processName = context.packageName
                // Only the app's main process matches, because its process name equals the package
                // name.
                if (info.processName == processName && info.timestamp >= receivedAt) {
                    matched = info
                    break
                }
            }
            // The exit reason key is only set when an exit record matched; the message adds how
            // long after the alarm the process ended.
            message = if (matched != null) {
                FirebaseCrashlytics.getInstance().setCustomKey("trigger_exit_reason", exitReasonName(matched.reason))
                message + ", exit reason ${exitReasonName(matched.reason)}, ${matched.timestamp - receivedAt} ms after the alarm was received, importance ${matched.importance}, description: ${matched.description}"
            } else {
                "$message, no exit record"
            }
        }
        Timber.w(message)
        // Recorded on every API level; below 30 the message has only the target and the delivery
        // delay.
        FirebaseCrashlytics.getInstance().recordException(TriggerDiagnostics.TriggerDiagnosticException(message))
    }
}

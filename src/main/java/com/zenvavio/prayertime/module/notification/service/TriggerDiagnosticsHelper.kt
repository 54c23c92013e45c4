package com.zenvavio.prayertime.module.notification.service

import app.measurement.LogTree
import widget2.WidgetBackgroundSettings
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.ApplicationExitInfo
import android.app.PendingIntent
import android.app.Service
import android.app.job.JobParameters
import android.app.usage.UsageStatsManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Typeface
import android.location.Location
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaDrm
import android.media.MediaFormat
import android.net.NetworkRequest
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.os.SystemClock
import android.widget.RemoteViews
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerDistanceCategory
import com.zenvavio.prayertime.module.prayerschedule.entity.NextPrayerTime
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.widgetmanagement.entity.WidgetBackgroundMode
import app.config.AudioOffloadSettings
import app.calendar.databinding.CodecConfiguration
import m0.ColorAlpha
import app.pipeline.FontWeightAdjust
import q2.LogSessionIds
import q2.SessionIdProvider
import app.datetime.TimeFormats
import r2.AudioOffloadMode
import rn.AppLog
import tc.CrashReporter
import installation.LogWriteTask

/** Elapsed-realtime timestamp of the last received trigger alarm, 0 when none is pending. */
@JvmField
@Volatile
var triggerStartTimeMillis = 0L

fun getCapabilities(request: NetworkRequest): IntArray {
    return request.capabilities
}

/**
 * Exit reasons not listed keep their numeric code in the name.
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

fun resolveOffloadMode(format: AudioFormat, attributes: AudioAttributes, offloadFlag: Boolean): AudioOffloadMode {
    val support = AudioManager.getPlaybackOffloadSupport(format, attributes)
    return when (support) {
        AudioManager.PLAYBACK_OFFLOAD_NOT_SUPPORTED -> AudioOffloadMode.NONE
        else -> AudioOffloadSettings().apply {
            isFormatSupported = true
            // Gapless offload is only reported on API levels above 32, and only when the device
            // reports gapless support.
            isGaplessSupported = Build.VERSION.SDK_INT > 32 && support == AudioManager.PLAYBACK_OFFLOAD_GAPLESS_SUPPORTED
            isSpeedChangeSupported = offloadFlag
        }.build()
    }
}

fun sanitizeStopReason(jobParameters: JobParameters): Int {
    val reason = jobParameters.stopReason
    // Reasons outside the known range are reported as -512
    return when (reason) {
        in 0..15 -> reason
        else -> -512
    }
}

fun isMockLocation(location: Location): Boolean {
    return location.isMock
}

fun createWeightedTypeface(
    configuration: Configuration,
    base: Typeface?
): Typeface? {
    if (Build.VERSION.SDK_INT < 31) return null
    val adjustment = FontWeightAdjust.weightAdjustment(configuration)
    // A value of Int.MAX_VALUE or 0, or a missing base, means no adjusted typeface is made.
    if (adjustment == Int.MAX_VALUE || adjustment == 0 || base == null) return null
    // The sum is kept in Typeface's 1..1000 weight range. For example, 400 + 300 gives 700, while
    // 900 + 300 is capped at 1000.
    return Typeface.create(
        base,
        (base.weight + FontWeightAdjust.weightAdjustment(configuration)).coerceIn(1, 1000),
        base.isItalic
    )
}

/**
 * Gathers device state that can block a triggered start and attaches it as custom keys before the
 * exception is recorded, so the keys go with that report. Values that the API level cannot supply
 * stay "n/a".
 */
fun logStartFailure(context: Context, target: String, scheduledAt: Long, e: Exception) {
    // A delay of -1 means no scheduled time was given.
    val deliveryDelay = if (scheduledAt > 0) System.currentTimeMillis() - scheduledAt else -1L
    // Time since this process started, in uptime milliseconds.
    val processAge = SystemClock.uptimeMillis() - Process.getStartUptimeMillis()
    val pm = context.getSystemService("power") as PowerManager
    val ignoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(context.packageName)
    var backgroundRestricted = "n/a"
    var standbyBucket = "n/a"
    if (Build.VERSION.SDK_INT >= 28) {
        val am = context.getSystemService("activity") as ActivityManager
        backgroundRestricted = am.isBackgroundRestricted.toString()
        val usm = context.getSystemService("usagestats") as UsageStatsManager
        val bucket = usm.appStandbyBucket
        // Known app standby bucket values; any other value keeps its number.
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
    if (Build.VERSION.SDK_INT >= 31) {
        val am2 = context.getSystemService("alarm") as AlarmManager
        canScheduleExactAlarms = am2.canScheduleExactAlarms().toString()
    }
    val crashReporter = CrashReporter.getInstance()
    val core = crashReporter.core
    crashReporter.setCustomKey("trigger_target", target)
    core.setCustomKey("trigger_delivery_delay_ms", "$deliveryDelay")
    core.setCustomKey("trigger_process_age_ms", "$processAge")
    crashReporter.setCustomKey("trigger_background_restricted", backgroundRestricted)
    crashReporter.setCustomKey("trigger_standby_bucket", standbyBucket)
    core.setCustomKey("trigger_ignoring_battery_optimizations", "$ignoringBatteryOptimizations")
    crashReporter.setCustomKey("trigger_can_schedule_exact_alarms", canScheduleExactAlarms)
    val message =
        "Failed to start $target, delivery delay $deliveryDelay ms, process age $processAge ms, background restricted $backgroundRestricted, standby bucket $standbyBucket, ignoring battery optimizations $ignoringBatteryOptimizations" +
                ", can schedule exact alarms " + canScheduleExactAlarms
    // Log timestamps are relative to the crash reporter's start time.
    val timestamp = System.currentTimeMillis() - core.startTime
    val controller = core.controller
    controller.logWorker.submit(LogWriteTask(controller, timestamp, message))
    crashReporter.recordException(e)
}

/**
 * Only the first start after a received alarm is measured. Resetting the timestamp to 0 makes
 * later starts skip reporting until a new alarm sets it again.
 */
fun logServiceStarted(source: String) {
    if (triggerStartTimeMillis != 0L) {
        val startTime = SystemClock.elapsedRealtime() - triggerStartTimeMillis
        triggerStartTimeMillis = 0L
        val crashReporter = CrashReporter.getInstance()
        crashReporter.core.setCustomKey("trigger_service_start_ms", "$startTime")
        val message = "Trigger service started: $source, $startTime ms after the alarm was received"
        val core = crashReporter.core
        val timestamp = System.currentTimeMillis() - core.startTime
        val controller = core.controller
        controller.logWorker.submit(LogWriteTask(controller, timestamp, message))
        // A start more than 5 s after the alarm is also recorded as a non-fatal exception.
        if (startTime > 5000L) {
            val lateMessage = "Trigger service started late: $source, $startTime ms after the alarm was received"
            AppLog.tree.log()
            CrashReporter.getInstance().recordException(TriggerDiagnostics.TriggerDiagnosticException(lateMessage))
        }
    }
}

/**
 * Clearing removes the stored target, so reportInterruptedTrigger finds nothing to report for this
 * trigger.
 */
fun clearTriggerPreferences(service: Service) {
    service.getSharedPreferences("trigger_diagnostics", 0).edit().clear().apply()
}

/**
 * Reports a trigger that was received but never finished, at most once. Without a stored target
 * there is nothing to report. A trigger received less than 60 s ago may still be running, so it is
 * left alone.
 */
fun reportInterruptedTrigger(context: Context) {
    val prefs = context.getSharedPreferences("trigger_diagnostics", 0)
    val target = prefs.getString("target", null)
    if (target == null) return
    val scheduledAt = prefs.getLong("scheduled_at", 0L)
    val receivedAt = prefs.getLong("received_at", 0L)
    if (System.currentTimeMillis() - receivedAt < 60000) return
    // The record is cleared before reporting, so a later call cannot report the same trigger
    // twice.
    prefs.edit().clear().apply()
    // A delay of -1 means the scheduled time was never stored (0).
    val deliveryDelay = if (scheduledAt > 0) receivedAt - scheduledAt else -1L
    var message = "Trigger interrupted: $target, delivery delay $deliveryDelay ms"
    if (Build.VERSION.SDK_INT >= 30) {
        val am = context.getSystemService("activity") as ActivityManager
        var matched: ApplicationExitInfo? = null
        val packageName = context.packageName
        // Asks for at most 10 recent exit records; pid 0 means any process of this package. The
        // first record for the main process at or after the received time is taken as the exit
        // that interrupted the trigger.
        val historicalProcessExitReasons = am.getHistoricalProcessExitReasons(packageName, 0, 10)
        for (info in historicalProcessExitReasons) {
            val processName = context.packageName
            if (info.processName == processName && info.timestamp >= receivedAt) {
                matched = info
                break
            }
        }
        message = if (matched != null) {
            CrashReporter.getInstance().setCustomKey("trigger_exit_reason", exitReasonName(matched.reason))
            message + ", exit reason ${exitReasonName(matched.reason)}, ${matched.timestamp - receivedAt} ms after the alarm was received, importance ${matched.importance}, description: ${matched.description}"
        } else {
            "$message, no exit record"
        }
    }
    AppLog.tree.log()
    CrashReporter.getInstance().recordException(TriggerDiagnostics.TriggerDiagnosticException(message))
}

fun requiresSecureDecoder(mediaDrm: MediaDrm, mimeType: String, securityLevel: Int): Boolean {
    return mediaDrm.requiresSecureDecoder(mimeType, securityLevel)
}

fun Context.scheduleWidgetUpdate(
    widgetClass: Class<*>,
    requestCode: Int,
    nextPrayerTime: NextPrayerTime
) {
    val alarmManager = getSystemService("alarm") as AlarmManager
    val currentTime = System.currentTimeMillis()
    // Fire shortly after the next full minute of the countdown
    val minuteSec = (nextPrayerTime.timeRemaining.millis % 60000) + 500
    val triggerAtMillis = currentTime + minuteSec
    val pendingIntent = buildWidgetUpdateIntent(widgetClass, requestCode)
    // Type 1 is a wall-clock alarm that does not wake the device. It is exact when exact alarms
    // are allowed, otherwise inexact.
    if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
        alarmManager.setExact(1, triggerAtMillis, pendingIntent)
    } else {
        alarmManager.set(1, triggerAtMillis, pendingIntent)
    }

}

fun Context.cancelWidgetAlarm(widgetClass: Class<*>, requestCode: Int) {
    val alarmManager = getSystemService("alarm") as AlarmManager
    val pendingIntent = buildWidgetUpdateIntent(widgetClass, requestCode)
    alarmManager.cancel(pendingIntent)
}

fun updateCountdownText(
    views: RemoteViews,
    nextPrayerTime: NextPrayerTime,
    context: Context
) {
    val duration = nextPrayerTime.timeRemaining.toPeriod()
    // Only hours and minutes are shown; seconds are dropped.
    val timeText = TimeFormats.durationText(duration.hours, duration.minutes, context)
    views.setTextViewText(
        R.id.countdownTextView,
        context.getString(R.string.widget_countdown).format(timeText)
    )
    val resId = when (nextPrayerTime.distanceCategory) {
        NextPrayerDistanceCategory.JUST_NOW -> R.drawable.bg_time_remaining_red
        NextPrayerDistanceCategory.SOON -> R.drawable.bg_time_remaining_orange
        NextPrayerDistanceCategory.NORMAL -> R.drawable.bg_time_remaining_green
        else -> R.drawable.bg_time_remaining_blue
    }
    views.setInt(R.id.countdownTextView, "setBackgroundResource", resId)
}

fun applyWidgetBackground(
    views: RemoteViews,
    prayerKind: PrayerKindEnum,
    settings: WidgetBackgroundSettings
) {
    val vs = settings
    when (vs.mode) {
        WidgetBackgroundMode.CUSTOM -> {
            // Opacity is a percentage turned into an alpha value with integer division. For
            // example, 50 gives 12750 / 100 = 127.
            val color = ColorAlpha.withAlpha(vs.customColor, (vs.opacity * 255) / 100)
            // On API 31 and above the color tints a drawable background instead of replacing it
            // with a flat color.
            if (Build.VERSION.SDK_INT >= 31) {
                views.setInt(R.id.widgetContainer, "setBackgroundResource", R.drawable.bg_widget_custom)
                views.setColorStateList(R.id.widgetContainer, "setBackgroundTintList", ColorStateList.valueOf(color))
            } else {
                views.setInt(R.id.widgetContainer, "setBackgroundColor", color)
            }
        }
        WidgetBackgroundMode.DYNAMIC -> {
            val resId = if (vs.gradient) {
                when (prayerKind) {
                    PrayerKindEnum.FAJR -> R.drawable.bg_banner_widget_fajr
                    PrayerKindEnum.SUNRISE -> R.drawable.bg_banner_widget_sunrise
                    PrayerKindEnum.DHUHA -> R.drawable.bg_banner_widget_dhuha
                    // JUMAH shares the DHUHR background; any kind not listed falls back to ISHA.
                    PrayerKindEnum.DHUHR, PrayerKindEnum.JUMAH -> R.drawable.bg_banner_widget_dhuhr
                    PrayerKindEnum.ASR -> R.drawable.bg_banner_widget_asr
                    PrayerKindEnum.MAGHRIB -> R.drawable.bg_banner_widget_maghrib
                    else -> R.drawable.bg_banner_widget_isha
                }
            } else when (prayerKind) {
                PrayerKindEnum.FAJR -> R.drawable.bg_toolbar_fajr
                PrayerKindEnum.SUNRISE -> R.drawable.bg_toolbar_sunrise
                PrayerKindEnum.DHUHA -> R.drawable.bg_toolbar_dhuha
                PrayerKindEnum.DHUHR, PrayerKindEnum.JUMAH -> R.drawable.bg_toolbar_dhuhr
                PrayerKindEnum.ASR -> R.drawable.bg_toolbar_asr
                PrayerKindEnum.MAGHRIB -> R.drawable.bg_toolbar_maghrib
                else -> R.drawable.bg_toolbar_isha
            }
            views.setInt(R.id.widgetContainer, "setBackgroundResource", resId)
            // Clears any tint left by an earlier CUSTOM mode, so it does not color the prayer
            // drawable.
            if (Build.VERSION.SDK_INT >= 31) {
                views.setColorStateList(R.id.widgetContainer, "setBackgroundTintList", null)
            }
        }
    }

}

fun setTrackLogSessionId(track: AudioTrack, sessionId: SessionIdProvider) {
    val id = sessionId.sessionId()
    // Nothing is set when the provider has no session id.
    if (id != LogSessionIds.none()) {
        track.setLogSessionId(id)
    }
}

fun setDrmLogSessionId(mediaDrm: MediaDrm, drmSessionId: ByteArray, sessionId: SessionIdProvider) {
    val id = sessionId.sessionId()
    if (id != LogSessionIds.none()) {
        val component = mediaDrm.getPlaybackComponent(drmSessionId)
        component.setLogSessionId(id)
    }
}

fun setFormatLogSessionId(configuration: CodecConfiguration, sessionId: SessionIdProvider) {
    val id = sessionId.sessionId()
    if (id != LogSessionIds.none()) {
        (configuration.mediaFormat as MediaFormat).setString("log-session-id", id.stringId)
    }
}

/**
 * The same widget class and request code give a matching PendingIntent, which lets
 * cancelWidgetAlarm cancel what scheduleWidgetUpdate set. FLAG_UPDATE_CURRENT refreshes the widget
 * id extra, read at build time.
 */
fun Context.buildWidgetUpdateIntent(widgetClass: Class<*>, requestCode: Int): PendingIntent {
    val widgetManager = AppWidgetManager.getInstance(this)
    val component = ComponentName(this, widgetClass)
    val ids = widgetManager.getAppWidgetIds(component)
    val intent = Intent(this, widgetClass)
        .setAction("android.appwidget.action.APPWIDGET_UPDATE")
        .putExtra("appWidgetIds", ids)
    return PendingIntent.getBroadcast(
        this,
        requestCode,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

fun getTransportTypes(request: NetworkRequest): IntArray {
    return request.transportTypes
}

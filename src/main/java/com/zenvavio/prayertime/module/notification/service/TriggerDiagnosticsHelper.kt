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

fun getCapabilities(request: NetworkRequest): IntArray {
    return request.capabilities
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

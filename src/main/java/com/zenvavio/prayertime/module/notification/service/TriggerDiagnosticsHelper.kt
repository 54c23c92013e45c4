/*
 * Top-level helpers that wrap newer Android platform calls: they read network request capabilities
 * and transports, map audio offload support to an offload mode, clamp job stop reasons, check mock
 * locations, adjust typeface weight and query DRM secure decoders. They also attach log session
 * ids to an audio track, a DRM playback component and a codec format. The functions share no
 * state. Each of the three log-session setters does nothing when the provider returns
 * `LogSessionIds.none()`.
 */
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

/**
 * An unsupported result maps straight to `NONE`. Any other support level builds settings in which
 * the format is marked supported and speed change follows `offloadFlag`.
 */
fun resolveOffloadMode(format: AudioFormat, attributes: AudioAttributes, offloadFlag: Boolean): AudioOffloadMode {
    val support = AudioManager.getPlaybackOffloadSupport(format, attributes)
    return when (support) {
        AudioManager.PLAYBACK_OFFLOAD_NOT_SUPPORTED -> AudioOffloadMode.NONE
        else -> AudioOffloadSettings().apply {
            isFormatSupported = true
            // Gapless needs both SDK 33 or later and the gapless-specific support constant. Plain
            // offload support leaves it false.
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

/**
 * Returns null below SDK 31, on a null base, or when the adjustment is zero or `Int.MAX_VALUE`.
 * Otherwise the adjustment is added to the base weight, clamped to 1..1000, and italics are kept.
 * For example, 400 + 300 gives 700, and 900 + 300 clamps to 1000.
 */
fun createWeightedTypeface(
    configuration: Configuration,
    base: Typeface?
): Typeface? {
    if (Build.VERSION.SDK_INT < 31) return null
    val adjustment = FontWeightAdjust.weightAdjustment(configuration)
    if (adjustment == Int.MAX_VALUE || adjustment == 0 || base == null) return null
    return Typeface.create(
        base,
        (base.weight + FontWeightAdjust.weightAdjustment(configuration)).coerceIn(1, 1000),
        base.isItalic
    )
}

fun requiresSecureDecoder(mediaDrm: MediaDrm, mimeType: String, securityLevel: Int): Boolean {
    return mediaDrm.requiresSecureDecoder(mimeType, securityLevel)
}

fun setTrackLogSessionId(track: AudioTrack, sessionId: SessionIdProvider) {
    val id = sessionId.sessionId()
    if (id != LogSessionIds.none()) {
        track.setLogSessionId(id)
    }
}

fun setDrmLogSessionId(mediaDrm: MediaDrm, drmSessionId: ByteArray, sessionId: SessionIdProvider) {
    val id = sessionId.sessionId()
    if (id != LogSessionIds.none()) {
        // The playback component is looked up by the raw DRM session bytes, and only once a real
        // id is known.
        val component = mediaDrm.getPlaybackComponent(drmSessionId)
        component.setLogSessionId(id)
    }
}

/**
 * The codec configuration's `mediaFormat` is cast to `MediaFormat`, and the id's string form is
 * stored under the "log-session-id" key.
 */
fun setFormatLogSessionId(configuration: CodecConfiguration, sessionId: SessionIdProvider) {
    val id = sessionId.sessionId()
    if (id != LogSessionIds.none()) {
        (configuration.mediaFormat as MediaFormat).setString("log-session-id", id.stringId)
    }
}

fun getTransportTypes(request: NetworkRequest): IntArray {
    return request.transportTypes
}

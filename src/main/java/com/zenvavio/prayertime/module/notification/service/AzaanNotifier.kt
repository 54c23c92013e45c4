/*
 * Posts prayer notifications from a running service and, for ongoing ones, plays the azaan sound
 * through a MediaPlayer. showAzaanNotification ignores events 45 minutes or more past their time,
 * then either posts a plain notification or takes the ongoing path: an optional downgrade when the
 * device is silent, foreground promotion, an alarm-volume override, an optional media session that
 * receives volume-key presses, playback with a default-alarm fallback, and a coroutine job that
 * starts only if sound is playing. playSound and stopPlayback share the player, playing flag,
 * session and job fields, and stopPlayback tears down what the ongoing path set up.
 */
package com.zenvavio.prayertime.module.notification.service

import dramerex.h_2
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.media.VolumeProvider
import android.media.session.MediaSession
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.os.SystemClock
import android.preference.PreferenceManager
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.b_2
import android.support.v4.media.session.l
import android.support.v4.media.session.q_2
import android.support.v4.media.session.r_2
import android.support.v4.media.session.s

import audio.AlarmVolumeController

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.NotificationType

import detail.NotificationDetail

import g2.e_2
import g2.f_2

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import logging.LoggerHolder

import org.joda.time.DateTime

import app.settings.SettingsReader

import app.util2.PrayerUtils

import volume.PreferencesHolder

import kotlin.time.Duration.Companion.minutes

class AzaanNotifier(val service: Service) {
    /**
     * Created anew on each ongoing azaan before any playSound call; playSound checks
     * isInitialized, so calling it earlier returns false.
     */
    lateinit var mediaPlayer: MediaPlayer
    val settings = SettingsReader(service, 0)
    val volumeController = AlarmVolumeController(service)
    /**
     * True only after playSound succeeds for the current azaan; stopPlayback sets it back to
     * false.
     */
    var playing = false
    /**
     * Cancelled by stopPlayback; stays null when no sound started.
     */
    var longNotificationJob: CompletableJob? = null

    val notificationManager =
        service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Stays null unless the dismiss-by-volume-button preference was on when the last ongoing azaan
     * was shown.
     */
    var mediaSession: q_2? = null

    /**
     * Changes the caller's detail in place, so its type becomes NOTIFICATION_ONLY and its sound is
     * cleared. It posts under NOTIFICATION_2_ID, which showAzaanNotification cancels on its next
     * call.
     */
    fun showNotificationOnly(notificationDetail: NotificationDetail) {
        notificationDetail.notificationType = NotificationType.NOTIFICATION_ONLY
        notificationDetail.soundUri = null
        val n = PrayerUtils.buildPrayerNotification(service, notificationDetail)
        notificationManager.notify(NOTIFICATION_2_ID, n)
    }

    fun showAzaanNotification(notificationDisplay: NotificationDetail) {
        // Positive when the prayer time is in the past. A future time gives a negative value and
        // always passes the check below.
        val timeDiffMillis = DateTime().millis - notificationDisplay.timeMillis
        // 45 whole minutes times 60,000 gives 2,700,000 ms; an event 46 minutes late, about
        // 2,760,000 ms, returns without posting anything.
        val fortyFiveMin = 45.minutes.inWholeMinutes.toInt() * 60_000

        // Prevent showing azaan notification if time diff is more than 45 mins
        if (timeDiffMillis >= fortyFiveMin) return

        val n = PrayerUtils.buildPrayerNotification(service, notificationDisplay)

        // Cancel other types of notification
        notificationManager.cancel(NOTIFICATION_2_ID)
        notificationManager.cancel(NOTIFICATION_ID)

        // Only ongoing notifications get sound, foreground promotion and volume handling; the else
        // branch just posts the notification.
        if (notificationDisplay.isOngoing()) {
            // Plain assignment, so any flags the builder set are replaced by FLAG_ONGOING_EVENT
            // alone.
            n.flags = Notification.FLAG_ONGOING_EVENT
            val displayType =
                notificationDisplay.notificationType
            if (displayType == NotificationType.FULL_ADZAN &&
                Build.VERSION.SDK_INT >= 37
            ) {
                // On API level 37 and above, the full azaan is skipped on a silent device unless
                // the user allows playback while muted.
                val playAzaanWhenMutedKey = settings.context.getString(R.string.play_azaan_when_muted_pref_key)
                val prefs = settings.preferences
                // Without an explicit choice, follow the legacy "ALARM" volume setting
                val playAzaanWhenMuted = if (prefs.contains(playAzaanWhenMutedKey)) {
                    // An explicit setting wins. Without one, only a legacy value of "ALARM" allows
                    // playback; the "RINGTONE" default means the ringer check below applies.
                    prefs.getBoolean(playAzaanWhenMutedKey, false)
                } else {
                    "ALARM" == prefs.getString(
                        settings.context.getString(R.string.prayer_time_adzan_volume_setting_pref_key),
                        "RINGTONE",
                    )
                }
                if (!playAzaanWhenMuted) {
                    val audioManager = service.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Vibrate or silent ringer mode, or a notification stream at volume 0, counts
                    // as silent.
                    val isSilent = audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL || audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0
                    if (isSilent) {
                        showNotificationOnly(notificationDisplay)
                        return
                    }
                }
            }

            // True when the service already runs with the media-playback foreground type. Below
            // UPSIDE_DOWN_CAKE it is always true, so the promotion block is skipped there.
            val reusedConstraints = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                service.getForegroundServiceType() and ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK != 0
            } else {
                true
            }

            if (!reusedConstraints) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        service.startForeground(
                            FOREGROUND_SVC_ID,
                            n,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                        )
                    }
                    // Done after promotion, so the notification under this ID is removed only once
                    // the service is in the foreground.
                    notificationManager.cancel(PRAYER_AZAAN_NOTIFICATION_ID)
                } catch (e: Exception) {
                    // Any failure to promote drops the whole ongoing path and posts the soundless
                    // fallback instead.
                    LoggerHolder.logger.error()
                    // Fallback to normal notification if foreground service fails
                    showNotificationOnly(notificationDisplay)
                    return
                }
            }

            if (notificationDisplay.notificationType == NotificationType.FULL_ADZAN &&
                Build.VERSION.SDK_INT >= 37
            ) {
                // A value of -1 (no stored setting) leaves the alarm volume alone. Zero means
                // silence: the foreground notification is removed and the fallback is shown.
                val overrideVolume = settings.preferences.getInt(
                    settings.context.getString(R.string.azaan_alarm_volume_pref_key),
                    -1,
                )
                if (overrideVolume >= 0) {
                    if (overrideVolume == 0) {
                        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                        showNotificationOnly(notificationDisplay)
                        return
                    }
                    volumeController.prepare()
                    val audioManager = volumeController.audioManager as AudioManager
                    val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
                    // Example: override 5 with current 7 stores 7 and 5, then sets the alarm
                    // stream to 5. If the current volume is already 5, nothing is stored or
                    // changed.
                    if (overrideVolume != currentVolume) {
                        (volumeController.preferences as SharedPreferences).edit()
                            .putInt(PREF_ORIGINAL_VOLUME, currentVolume)
                            .putInt(PREF_OVERRIDDEN_VOLUME, overrideVolume)
                            .commit()
                        // The values are saved with commit, which writes them before the volume
                        // changes. A SecurityException removes both keys, so the saved values
                        // never describe a change that did not happen.
                        try {
                            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, overrideVolume, 0)
                            LoggerHolder.logger.info()
                        } catch (e: SecurityException) {
                            LoggerHolder.logger.error()
                            (volumeController.preferences as SharedPreferences).edit()
                                .remove(PREF_ORIGINAL_VOLUME)
                                .remove(PREF_OVERRIDDEN_VOLUME)
                                .commit()
                        }
                    }
                }
            }

            // The media session is built only when the user chose to dismiss the azaan with the
            // volume buttons.
            if (settings.preferences.getBoolean(
                    settings.context.getString(R.string.dismiss_notification_by_volume_button_pref_key),
                    false,
                )
            ) {
                mediaSession = q_2(service, 0).apply {
                    (b as l).a.setFlags(
                        MediaSession.FLAG_HANDLES_MEDIA_BUTTONS
                            or MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS,
                    )
                }

                // Publish a playing state to the session and its registered callbacks
                mediaSession?.let { session ->
                    val customActions = ArrayList<PlaybackStateCompat.CustomAction>()
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // The state is STATE_PLAYING at position 0 and speed 0, with only
                    // ACTION_PLAY_PAUSE offered and no custom actions.
                    val playbackState = PlaybackStateCompat(
                        PlaybackStateCompat.STATE_PLAYING,
                        0L,
                        0L,
                        0f,
                        PlaybackStateCompat.ACTION_PLAY_PAUSE,
                        0,
                        null,
                        elapsedRealtime,
                        customActions,
                        -1L,
                        null,
                    )
                    val impl = session.b as l
                    // The state is stored first, then sent to every registered callback under the
                    // lock. A RemoteException from one callback is ignored, so the rest still
                    // receive it.
                    impl.f = playbackState
                    synchronized(impl.d) {
                        for (i in impl.e.beginBroadcast() - 1 downTo 0) {
                            val callback = impl.e.getBroadcastItem(i) as b_2
                            try {
                                callback.F1(playbackState)
                            } catch (_: RemoteException) {
                            }
                        }
                        impl.e.finishBroadcast()
                    }
                    val sessionFwk = impl.a
                    // The framework PlaybackState is built from the compat fields once and cached
                    // in l, so later publishes reuse it.
                    if (playbackState.l == null) {
                        val builder = r_2.d()
                        r_2.x(builder, playbackState.a, playbackState.b, playbackState.d, playbackState.h)
                        r_2.u(builder, playbackState.c)
                        r_2.s(builder, playbackState.e)
                        r_2.v(builder, playbackState.g)
                        for (item in playbackState.i) {
                            val action = item as PlaybackStateCompat.CustomAction
                            val actionBuilder = r_2.e(action.a, action.b, action.c)
                            r_2.w(actionBuilder, action.d)
                            r_2.a(builder, r_2.b(actionBuilder))
                        }
                        r_2.t(builder, playbackState.j)
                        s.b(builder, playbackState.k)
                        playbackState.l = r_2.c(builder)
                    }
                    sessionFwk.setPlaybackState(playbackState.l)
                }

                val prefsHolder = PreferencesHolder()
                mediaSession?.let { session ->
                    val sessionFwk = (session.b as l).a
                    // The provider is created once per holder, with the type chosen by SDK level
                    // against Build.VERSION_CODES.R.
                    if (prefsHolder.a == null) {
                        prefsHolder.a = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            e_2(prefsHolder)
                        } else {
                            f_2(prefsHolder)
                        }
                    }
                    // With remote playback, volume-key presses go to this VolumeProvider instead
                    // of changing a local audio stream.
                    sessionFwk.setPlaybackToRemote(prefsHolder.a as VolumeProvider)
                }

                mediaSession?.let { session ->
                    (session.b as l).a.isActive = true
                    val iterator = (session.c as ArrayList<*>).iterator()
                    if (iterator.hasNext()) {
                        throw h_2.h(iterator)
                    }
                }
            }

            // The completion listener gets this notifier and the detail, so it can act on the same
            // azaan when the sound ends.
            mediaPlayer = MediaPlayer().apply {
                setOnCompletionListener(
                    AudioCompletionListener(this@AzaanNotifier, notificationDisplay),
                )
            }

            LoggerHolder.logger.info(notificationDisplay.soundUri)

            // A null result means playSound leaves the player's audio attributes unset.
            val requestAudioStreamType =
                when (notificationDisplay.notificationType) {
                    NotificationType.FULL_ADZAN -> {
                        // Below API level 37 the stored choice picks the usage, with "RINGTONE"
                        // when unset; any other stored string gives null. From 37 on, the full
                        // azaan always uses the alarm usage.
                        if (Build.VERSION.SDK_INT < 37) {
                            when (
                                PreferenceManager.getDefaultSharedPreferences(service).getString(
                                    service.getString(
                                        R.string.prayer_time_adzan_volume_setting_pref_key,
                                    ),
                                    "RINGTONE",
                                )
                            ) {
                                "RINGTONE" -> AudioAttributes.USAGE_NOTIFICATION_RINGTONE
                                "ALARM" -> AudioAttributes.USAGE_ALARM
                                "MEDIA" -> AudioAttributes.USAGE_MEDIA
                                else -> null
                            }
                        } else {
                            AudioAttributes.USAGE_ALARM
                        }
                    }

                    NotificationType.ALARM -> AudioAttributes.USAGE_ALARM

                    NotificationType.NOTIFICATION_ONLY -> null
                }

            // The custom sound is tried first. The default alarm tone plays only if the URI is
            // null or its playback throws; if both fail, playing is false.
            playing = playSound(notificationDisplay.soundUri?.let { Uri.parse(it) }, requestAudioStreamType) ||
                playSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM), requestAudioStreamType)

            if (!playing) {
                volumeController.prepare()
            }

            // The job is created only while sound is playing, and stopPlayback cancels it through
            // longNotificationJob.
            if (playing) {
                val job = Job()
                longNotificationJob = job
                CoroutineScope(job).launch {
                    SetupLongNotification(this@AzaanNotifier, notificationDisplay).invoke()
                }
            }

            // Uses the same ID as startForeground, so it updates the service's foreground
            // notification in place.
            notificationManager.notify(FOREGROUND_SVC_ID, n)
        } else {
            try {
                // If posting throws, the notification is rebuilt without its custom sound and
                // posted again under the same ID. A second failure is not caught.
                notificationManager.notify(NOTIFICATION_ID, n)
            } catch (e: Exception) {
                // Retry without the custom sound
                notificationDisplay.soundUri = null
                val withoutSound = PrayerUtils.buildPrayerNotification(service, notificationDisplay)
                notificationManager.notify(NOTIFICATION_ID, withoutSound)
            }
        }
    }

    fun playSound(uri: Uri?, requestAudioStreamType: Int?): Boolean {
        // Returns false when there is no player yet or no URI, which lets the caller move on to
        // the fallback sound.
        if (!::mediaPlayer.isInitialized || uri == null) return false

        return try {
            // Resetting first lets the same player take the fallback URI after a failed first
            // attempt.
            mediaPlayer.reset()
            requestAudioStreamType?.let {
                mediaPlayer.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(it)
                        .build(),
                )
            }
            mediaPlayer.setDataSource(service, uri)
            // prepare is synchronous, so start runs only after the source is ready. Any exception
            // from these steps is logged with the URI and returns false.
            mediaPlayer.prepare()
            mediaPlayer.start()
            true
        } catch (e: Exception) {
            LoggerHolder.logger.error(uri)
            false
        }
    }

    /**
     * If stop() throws IllegalStateException, release, session cleanup, the playing flag and the
     * job cancel still run. After release the player cannot be reused, and the next azaan
     * creates a new one.
     */
    fun stopPlayback() {
        volumeController.prepare()
        if (::mediaPlayer.isInitialized) {
            try {
                try {
                    // An IllegalStateException from stop is caught here, so reset and release
                    // still run.
                    mediaPlayer.stop()
                } catch (_: IllegalStateException) {
                }
                // If reset or release throws IllegalStateException, the outer catch skips the
                // session call, the flag reset and the job cancel.
                mediaPlayer.reset()
                mediaPlayer.release()
                mediaSession?.u()
                playing = false
                longNotificationJob?.cancel()
            } catch (_: IllegalStateException) {
            }
        }
    }

    private companion object {
        /**
         * Ongoing notifications that don't get sound are posted under this ID, and each azaan
         * cancels it first.
         */
        const val NOTIFICATION_ID = 32434
        const val NOTIFICATION_2_ID = 456
        /**
         * Shared by startForeground and the final notify, so both refer to one notification.
         */
        const val FOREGROUND_SVC_ID = 123
        const val PRAYER_AZAAN_NOTIFICATION_ID = 25469
        /**
         * Keys in the volume controller's preferences holding the alarm volume before the override
         * and the value applied; both are written together or removed together.
         */
        const val PREF_ORIGINAL_VOLUME = "azaan_original_alarm_volume"
        const val PREF_OVERRIDDEN_VOLUME = "azaan_overridden_alarm_volume"
    }
}

/*
 * Posts prayer-time notifications for a running service and, when the request calls for sound,
 * plays it through a MediaPlayer while the service runs in the foreground. showNotification drops
 * stale requests and clears earlier notifications. It then either posts a plain notification or
 * goes on to check mute settings, promote the service, override the alarm volume, open a media
 * session, start audio and schedule a coroutine that ends playback after the clip's length.
 * stopPlayback undoes this by restoring the volume, releasing the player and session, and
 * cancelling the timer job. Both methods share the mediaPlayer, mediaSession, isPlaying and
 * playbackJob fields.
 */
package com.zenvavio.prayertime.module.notification.service

import alarm.AlarmVolumeHelper
import app.notification.AudioRequest
import app.notification.PrayerNotificationBuilder
import timber.log.Timber
import volume.VolumeStorage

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
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.NotificationType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import java.io.IOException

class ShowNotificationManager(val service: Service) {
    private val notificationManager: NotificationManager =
        service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Holds the service context and its default preferences; later reads cast each half back to
     * its type.
     */
    private val preferences = Pair<Context, SharedPreferences>(service, PreferenceManager.getDefaultSharedPreferences(service))
    private val volumeHelper = AlarmVolumeHelper(service)

    private var mediaPlayer: MediaPlayer? = null
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Set only when playback starts; stopPlayback cancels it so a pending timed stop does not
     * fire.
     */
    var playbackJob: Job? = null
    /**
     * Becomes true only after start() succeeds; the delayed stop reads it to skip work if playback
     * already ended.
     */
    var isPlaying = false

    /**
     * Mutates the caller's request, so the same object has no sound URI afterwards; the result
     * goes under ID 456, which the next showNotification cancels.
     */
    fun showSilentNotification(notificationDetail: AudioRequest) {
        notificationDetail.notificationType = NotificationType.NOTIFICATION_ONLY
        notificationDetail.soundUri = null

        val notification =
            PrayerNotificationBuilder.buildPrayerNotification(service, notificationDetail)

        notificationManager.notify(456, notification)
    }

    fun showNotification(request: AudioRequest) {
        // Ignore notifications that are too old to be shown.
        if ((DateTime().millis - request.timeMillis) >= 2700000) {
            return
        }

        val notification = PrayerNotificationBuilder.buildPrayerNotification(service, request)
        // Clears the silent (456) and plain (32434) notifications so only the new one remains.
        notificationManager.cancel(456)
        notificationManager.cancel(32434)
        val shouldPlaySound = request.shouldPlaySound()

        if (!shouldPlaySound) {
            // If posting throws, the request is rebuilt without its sound URI and posted again
            // under the same ID.
            try {
                notificationManager.notify(32434, notification)
            } catch (ignored: Exception) {
                request.soundUri = null
                val fallbackNotification = PrayerNotificationBuilder.buildPrayerNotification(service, request)
                notificationManager.notify(32434, fallbackNotification)
            }
            return
        }

        // Assignment replaces all flags the builder set, leaving only FLAG_ONGOING_EVENT.
        notification.flags = Notification.FLAG_ONGOING_EVENT

        // Check silent mode before attempting to start the sound on the foreground service.
        if (request.notificationType == NotificationType.FULL_ADZAN &&
            Build.VERSION.SDK_INT >= 37
        ) {
            val context = preferences.first as Context
            val sharedPreferences = preferences.second as SharedPreferences
            val playAzaanWhenMutedKey = context.getString(R.string.play_azaan_when_muted_pref_key)
            // An explicit setting wins; otherwise the default follows the adzan volume setting, so
            // "ALARM" means play when muted and a missing setting (read as "RINGTONE") means stay
            // silent.
            val shouldPlayAzaanWhenMuted =
                if (sharedPreferences.contains(playAzaanWhenMutedKey)) {
                    sharedPreferences.getBoolean(playAzaanWhenMutedKey, false)
                } else {
                    "ALARM" == sharedPreferences.getString(
                        context.getString(R.string.prayer_time_adzan_volume_setting_pref_key),
                        "RINGTONE"
                    )
                }

            if (!shouldPlayAzaanWhenMuted) {
                val audioManager = service.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Vibrate or silent ringer mode, or a notification stream at zero, counts as muted
                // and leads to the silent notification.
                if (audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL ||
                    audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0
                ) {
                    showSilentNotification(request)
                    return
                }
            }
        }

        // Promotes only when the service lacks the media-playback type; it uses ID 123, the same
        // ID as the final notify, which therefore updates this foreground notification.
        if (Build.VERSION.SDK_INT >= 34 &&
            (service.foregroundServiceType and ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK) == 0
        ) {
            // Change it to foreground service so it can run on the background
            try {
                service.startForeground(
                    123,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                )
                notificationManager.cancel(25469)
            } catch (e: Exception) {
                Timber.w(e)
                // If promotion throws, no sound plays and only the silent notification is shown.
                showSilentNotification(request)
                return
            }
        }

        if (request.notificationType == NotificationType.FULL_ADZAN && Build.VERSION.SDK_INT >= 37) {
            // -1 means no override is configured and the block is skipped; 0 means silence, so the
            // foreground state is removed and the silent notification is shown.
            val azaanAlarmVolume = (preferences.second as SharedPreferences).getInt(
                (preferences.first as Context).getString(R.string.azaan_alarm_volume_pref_key),
                -1
            )

            if (azaanAlarmVolume >= 0) {
                if (azaanAlarmVolume == 0) {
                    service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                    showSilentNotification(request)
                    return
                }

                // Restores any earlier override first so the volume read next is the user's own,
                // not a leftover value.
                volumeHelper.restoreOverriddenVolume()
                val audioManager = volumeHelper.audioManager as AudioManager
                val originalAlarmVolume =
                    audioManager.getStreamVolume(AudioManager.STREAM_ALARM)

                // For example, configured 5 and current 7: 7 and 5 are stored, then the stream is
                // set to 5; equal values store nothing and change nothing.
                if (azaanAlarmVolume != originalAlarmVolume) {
                    // Persist both volumes atomically, and drop them again if the
                    // platform refuses the override.
                    (volumeHelper.preferences as SharedPreferences).edit()
                        .putInt("azaan_original_alarm_volume", originalAlarmVolume)
                        .putInt("azaan_overridden_alarm_volume", azaanAlarmVolume)
                        .commit()

                    try {
                        audioManager.setStreamVolume(
                            AudioManager.STREAM_ALARM,
                            azaanAlarmVolume,
                            0
                        )
                        Timber.d("alarm volume %d", azaanAlarmVolume)
                    } catch (securityException: SecurityException) {
                        // Removing both keys leaves a later restoreOverriddenVolume with nothing
                        // to undo.
                        Timber.w(securityException)
                        (volumeHelper.preferences as SharedPreferences).edit()
                            .remove("azaan_original_alarm_volume")
                            .remove("azaan_overridden_alarm_volume")
                            .commit()
                    }
                }
            }
        }

        if ((preferences.second as SharedPreferences).getBoolean(
                (preferences.first as Context).getString(R.string.dismiss_notification_by_volume_button_pref_key),
                false
            )
        ) {
            // A session with remote playback sends volume-key presses to the session's volume
            // provider instead of the alarm or media stream.
            mediaSession = MediaSessionCompat(service, "ShowNotificationManager").apply {
                setFlags(
                    MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS.or(
                        MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                    )
                )
            }

            mediaSession?.let {
                it.setPlaybackState(
                    PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PLAYING, 0, 0f)
                        .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)
                        .build()
                )

                val volumeStorage = VolumeStorage(12, false)

                it.setPlaybackToRemote(volumeStorage)

                it.isActive = true
            }

        }

        mediaPlayer = MediaPlayer()

        // Pick the audio usage matching the configured adzan volume stream
        val notificationType = request.notificationType
        // ALARM requests always use the alarm usage, as do FULL_ADZAN requests on SDK 37 and
        // above; older FULL_ADZAN maps the stream setting; null keeps the player's default
        // attributes.
        val usage: Int? =
            if (notificationType == NotificationType.ALARM) {
                AudioAttributes.USAGE_ALARM
            } else if (notificationType == NotificationType.FULL_ADZAN) {
                if (Build.VERSION.SDK_INT >= 37) {
                    AudioAttributes.USAGE_ALARM
                } else {
                    when (PreferenceManager.getDefaultSharedPreferences(service).getString(
                        service.getString(R.string.prayer_time_adzan_volume_setting_pref_key),
                        "RINGTONE"
                    )) {
                        "MEDIA" -> AudioAttributes.USAGE_MEDIA
                        "ALARM" -> AudioAttributes.USAGE_ALARM
                        "RINGTONE" -> AudioAttributes.USAGE_NOTIFICATION
                        else -> null
                    }
                }
            } else {
                null
            }

        if (usage != null) {
            mediaPlayer?.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(usage)
                    .build()
            )
        }
        // The listener gets this manager and the request so it can act when the clip ends
        // naturally.
        mediaPlayer?.setOnCompletionListener(
            AudioCompletionListener(this, request)
        )

        try {
            Timber.d(request.soundUri)
            mediaPlayer!!.setDataSource(service, Uri.parse(request.soundUri))
            mediaPlayer!!.prepare()
            mediaPlayer!!.start()

            isPlaying = true
        } catch (e: IOException) {
            // On an IOException the player is reset, which is required before a new data source,
            // and retried with the default alarm sound; exceptions other than IOException are not
            // caught here.
            try {
                Timber.e(e, request.soundUri)
                mediaPlayer!!.reset()
                mediaPlayer!!.setDataSource(
                    service,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                )
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()
                isPlaying = true
            } catch (e2: IOException) {
                Timber.e(e2)
            }
        }

        // If both attempts failed, any alarm volume override made above is undone.
        if (!isPlaying) volumeHelper.restoreOverriddenVolume()

        if (isPlaying) {
            // The timer runs in its own SupervisorJob scope with no dispatcher given, so it runs
            // off the main thread until it posts back.
            val job = SupervisorJob()
            playbackJob = job
            val serviceScope = CoroutineScope(job)
            val mainHandler = Handler(Looper.getMainLooper())
            // A duration of 180000 ms stops playback after three minutes; an unknown (negative) or
            // zero duration schedules nothing.
            val duration = mediaPlayer?.duration ?: 0
            serviceScope.launch {
                // Stop the adzan once its full length has passed
                if (duration <= 0) return@launch
                delay(duration.toLong())
                mainHandler.post {
                    // The check on the main thread skips the stop if stopPlayback already ran or
                    // the job was cancelled in the meantime.
                    if (isPlaying && !job.isCancelled) {
                        stopPlayback()
                        showSilentNotification(request)
                    }
                }
            }
        }

        // Posted even when both playback attempts failed.
        notificationManager.notify(123, notification)
    }

    fun stopPlayback() {
        // Runs whether or not a player exists, so a volume override is always restored.
        volumeHelper.restoreOverriddenVolume()

        mediaPlayer?.let {
            try {
                try {
                    // stop() throws IllegalStateException in some player states; it is ignored so
                    // reset and release still run.
                    it.stop()
                } catch (ignored: IllegalStateException) {
                    // MediaPlayer is not in a state that can be stopped
                }
                it.reset()
                it.release()
                // The media session is released only inside this block, that is, only when a
                // player reference exists.
                mediaSession?.release()
                isPlaying = false

                playbackJob?.cancel()
            } catch (ignored: IllegalStateException) {
            }
        }
    }
}

/*
 * Creates high-importance notification channels: two fixed-ID channels with no sound, and two
 * whose sound the caller chooses. For each sounded kind, the current channel ID is kept in shared
 * preferences. Each call compares that channel's sound with the requested one and, if they differ,
 * replaces the channel and saves the new ID.
 */
package com.zenvavio.prayertime.module.notification.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import settings.PreferenceStore

class NotificationChannels(context: Context) {
    private val preferenceStore = PreferenceStore(context)
    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * Builds the sounded channels; the usage attribute plays the sound as a notification sound.
     */
    private fun createChannel(id: String, name: String, sound: Uri?) {
        val importance:Int = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(id, name, importance)

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        channel.setSound(
            sound,
            audioAttributes
        )

        notificationManager.createNotificationChannel(channel)
    }

    fun createLongPrayerChannel() {
        val importance:Int = NotificationManager.IMPORTANCE_HIGH  //Set the importance level
        val channel =  NotificationChannel("long_prayer_notification", "Azaan/Alarm", importance)
        // A null sound makes the channel itself silent; the fixed ID means repeat calls target the
        // same channel.
        channel.setSound(null, null)

        notificationManager.createNotificationChannel(channel)
    }

    fun createSilentChannel() {
        val importance:Int = NotificationManager.IMPORTANCE_HIGH  //Set the importance level
        val channel =  NotificationChannel("silent_notification", "Misc", importance)
        channel.setSound(null, null)

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Returns the ID to post standard notifications on, after making sure that channel's sound
     * matches the given Uri.
     */
    fun getOrCreateStandardChannel(sound: Uri): String {
        val preferences = preferenceStore.sharedPreferences
        var sid = preferences.getString("standard_notification_channel_id", null)
        if (sid == null) {
            // The millisecond suffix gives each new channel an ID distinct from earlier ones.
            sid = "StandardNotification_" + System.currentTimeMillis()
            createChannel(sid, "Prayer Notification", sound)
            preferences.edit().putString("standard_notification_channel_id", sid).apply()
        } else {
            val channel = notificationManager.getNotificationChannel(sid)
            // A channel's sound cannot be changed once created, so it is replaced
            if (channel?.sound.toString() != sound.toString()) {
                // Also reached when no channel has the stored ID: null?.sound.toString() gives
                // "null", which never equals a Uri's string.
                notificationManager.deleteNotificationChannel(sid)
                sid = "StandardNotification_" + System.currentTimeMillis()
                createChannel(sid, "Prayer Notification", sound)
                // Saving the new ID stops the next call from looking up the deleted channel and
                // replacing it again.
                preferences.edit().putString("standard_notification_channel_id", sid).apply()
            }
        }

        return sid
    }

    /**
     * Same flow as the standard channel, with its own key and prefix, so the two sounds are
     * tracked separately.
     */
    fun getOrCreateTakbeerChannel(sound: Uri): String {
        val preferences = preferenceStore.sharedPreferences
        var sid = preferences.getString("takbeer_notification_channel_id", null)
        if (sid == null) {
            sid = "TakbeerNotification_" + System.currentTimeMillis()
            createChannel(sid, "Takbeer Notification", sound)
            preferences.edit().putString("takbeer_notification_channel_id", sid).apply()
        } else {
            val channel = notificationManager.getNotificationChannel(sid)
            if (channel?.sound.toString() != sound.toString()) {
                notificationManager.deleteNotificationChannel(sid)
                sid = "TakbeerNotification_" + System.currentTimeMillis()
                createChannel(sid, "Takbeer Notification", sound)
                preferences.edit().putString("takbeer_notification_channel_id", sid).apply()
            }
        }

        return sid
    }
}

/*
 * Creates and tracks Android notification channels for prayer notifications. createChannel builds
 * the channels that play a sound. getStandardChannelId and getTakbeerChannelId keep their channel
 * id in the default SharedPreferences. When the requested sound differs from the existing
 * channel's sound, they replace that channel with a new one, since a channel's sound cannot be
 * changed after creation. The long-prayer and silent channels use fixed ids and no sound.
 */
package com.zenvavio.prayertime.module.notification.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager

import androidx.core.app.NotificationManagerCompat

class NotificationChannelManager(context: Context) {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    private val channelHelper = NotificationManagerCompat.from(context)

    fun createChannel(channelId: String, channelName: String, uri: Uri) {
        // Notification channels exist only from Android O onward, so on older versions nothing is
        // created, yet callers still get back an id to use.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelId, channelName, importance)

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        // The sound is fixed once the channel is created; changing it later needs a new channel
        // id, which is why the getters below generate fresh ids.
        channel.setSound(uri, audioAttributes)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelHelper.createNotificationChannel(channel)
        }
    }

    fun createLongPrayerChannel() {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel("long_prayer_notification", "Azaan/Alarm", importance)
        // A null sound makes this channel silent.
        channel.setSound(null, null)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelHelper.createNotificationChannel(channel)
        }
    }

    fun createSilentChannel() {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel("silent_notification", "Misc", importance)
        channel.setSound(null, null)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelHelper.createNotificationChannel(channel)
        }
    }

    fun getStandardChannelId(uri: Uri): String {
        var channelId = prefs.getString("standard_notification_channel_id", null)
        if (channelId == null) {
            // The id gets a millisecond timestamp suffix, so a recreated channel does not reuse
            // the id of a deleted one, which Android would restore with its old settings.
            channelId = "StandardNotification_" + System.currentTimeMillis()
            createChannel(channelId, "Prayer Notification", uri)
            prefs.edit().putString("standard_notification_channel_id", channelId).apply()
        } else {
            // Check if the sound has changed
            val existingChannel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelHelper.getNotificationChannel(channelId!!)
            } else {
                null
            }

            if (existingChannel?.sound.toString() != uri.toString()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Delete the existing channel
                    channelHelper.deleteNotificationChannel(channelId!!)
                }

                // Recreate the channel with the new sound
                channelId = "StandardNotification_" + System.currentTimeMillis()
                createChannel(channelId, "Prayer Notification", uri)
                prefs.edit().putString("standard_notification_channel_id", channelId).apply()
            }
        }
        return channelId
    }

    /**
     * Same flow as getStandardChannelId, with its own preference key, id prefix and channel name,
     * so the takbeer sound is tracked separately from the standard one.
     */
    fun getTakbeerChannelId(uri: Uri): String {
        var channelId = prefs.getString("takbeer_notification_channel_id", null)
        if (channelId == null) {
            channelId = "TakbeerNotification_" + System.currentTimeMillis()
            createChannel(channelId, "Takbeer Notification", uri)
            prefs.edit().putString("takbeer_notification_channel_id", channelId).apply()
        } else {
            // Check if the sound has changed
            val existingChannel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelHelper.getNotificationChannel(channelId!!)
            } else {
                null
            }

            if (existingChannel?.sound.toString() != uri.toString()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Delete the existing channel
                    channelHelper.deleteNotificationChannel(channelId!!)
                }

                // Recreate the channel with the new sound
                channelId = "TakbeerNotification_" + System.currentTimeMillis()
                createChannel(channelId, "Takbeer Notification", uri)
                prefs.edit().putString("takbeer_notification_channel_id", channelId).apply()
            }
        }
        return channelId
    }
}

package com.zenvavio.prayertime.module.notification.service

import dramerex.h_2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

import app.prefs.PreferencesHolder

import i0.o_2
import i0.v_2

class NotificationChannelManager(context: Context) {
    private val prefsHolder = PreferencesHolder(context, 20)
    private val channelHelper = v_2(context)

    fun createChannel(channelId: String, channelName: String, uri: Uri) {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelId, channelName, importance)

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        channel.setSound(uri, audioAttributes)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            o_2.b(channelHelper.b, channel)
        }
    }

    fun createLongPrayerChannel() {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel("long_prayer_notification", "Azaan/Alarm", importance)
        channel.setSound(null, null)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            o_2.b(channelHelper.b, channel)
        }
    }

    fun createSilentChannel() {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel("silent_notification", "Misc", importance)
        channel.setSound(null, null)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            o_2.b(channelHelper.b, channel)
        }
    }

    /**
     * A channel's sound is fixed once it is created on Android O and later, so a sound change
     * needs a new channel under a new id. The id is kept in preferences so the same channel is
     * reused while the sound stays the same.
     */
    fun getStandardChannelId(uri: Uri): String {
        val prefs = prefsHolder.prefs as SharedPreferences
        var channelId = prefs.getString("standard_notification_channel_id", null)
        if (channelId == null) {
            // The time-based suffix gives each recreated channel a new id rather than reusing the
            // deleted one.
            channelId = h_2.k(System.currentTimeMillis(), "StandardNotification_")
            createChannel(channelId, "Prayer Notification", uri)
            prefs.edit().putString("standard_notification_channel_id", channelId).apply()
        } else {
            // Check if the sound has changed
            val existingChannel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                o_2.d(channelHelper.b, channelId)
            } else {
                null
            }

            // A missing channel makes the left side the string "null", which never equals a uri
            // string. So a channel that cannot be found, or any call below Android O, always
            // recreates the channel.
            if (existingChannel?.sound.toString() != uri.toString()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Delete the existing channel
                    o_2.c(channelHelper.b, channelId)
                }

                // Recreate the channel with the new sound
                channelId = h_2.k(
                    System.currentTimeMillis(),
                    "StandardNotification_"
                )
                createChannel(channelId, "Prayer Notification", uri)
                // The new id is stored so the next call compares against this channel's sound.
                prefs.edit().putString("standard_notification_channel_id", channelId).apply()
            }
        }
        return channelId
    }

    /**
     * This works the same way as the standard channel, but uses its own preference key and id
     * prefix so the two channels never overwrite each other.
     */
    fun getTakbeerChannelId(uri: Uri): String {
        val prefs = prefsHolder.prefs as SharedPreferences
        var channelId = prefs.getString("takbeer_notification_channel_id", null)
        if (channelId == null) {
            channelId = h_2.k(System.currentTimeMillis(), "TakbeerNotification_")
            createChannel(channelId, "Takbeer Notification", uri)
            prefs.edit().putString("takbeer_notification_channel_id", channelId).apply()
        } else {
            // Check if the sound has changed
            val existingChannel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                o_2.d(channelHelper.b, channelId)
            } else {
                null
            }

            if (existingChannel?.sound.toString() != uri.toString()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Delete the existing channel
                    o_2.c(channelHelper.b, channelId)
                }

                // Recreate the channel with the new sound
                channelId = h_2.k(
                    System.currentTimeMillis(),
                    "TakbeerNotification_"
                )
                createChannel(channelId, "Takbeer Notification", uri)
                prefs.edit().putString("takbeer_notification_channel_id", channelId).apply()
            }
        }
        return channelId
    }
}

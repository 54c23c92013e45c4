/*
 * Keeps the IDs of the standard and takbeer notification channels in the default shared
 * preferences, each under a fixed key, so that a created channel can be looked up later.
 */
package com.zenvavio.prayertime.module.notification.repository

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class NotificationChannelRepository(val context: Context) {
    private val sharedPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Returns null until the matching save method has run.
     */
    fun getStandardNotificationChannelId(): String? {
        return sharedPreferences.getString(STANDARD_NOTIFICATION_CHANNEL_ID_PREF_KEY, null)
    }

    fun getTakbeerNotificationChannelId(): String? {
        return sharedPreferences.getString(TAKBEER_NOTIFICATION_CHANNEL_ID_PREF_KEY, null)
    }

    /**
     * apply() writes to disk in the background, but a read made straight afterwards already
     * returns the new value.
     */
    fun saveStandardNotificationChannelId(channelId: String) {
        sharedPreferences.edit()
            .putString(STANDARD_NOTIFICATION_CHANNEL_ID_PREF_KEY, channelId)
            .apply()
    }

    fun saveTakbeerNotificationChannelId(channelId: String) {
        sharedPreferences.edit()
            .putString(TAKBEER_NOTIFICATION_CHANNEL_ID_PREF_KEY, channelId)
            .apply()
    }

    companion object {
        private const val STANDARD_NOTIFICATION_CHANNEL_ID_PREF_KEY = "standard_notification_channel_id"
        private const val TAKBEER_NOTIFICATION_CHANNEL_ID_PREF_KEY = "takbeer_notification_channel_id"
    }

}

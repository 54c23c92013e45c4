package com.zenvavio.prayertime.module.notification.service

import android.content.Context
import android.os.Build

/**
 * Run once when the application starts, off the main thread: creates the notification channels
 * that do not depend on the chosen azaan sound (the sound channels are made when a notification
 * first needs them).
 */
object NotificationInitializer {

    fun initialize(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channels = NotificationChannelManager(context)
        channels.createLongPrayerChannel()
        channels.createSilentChannel()
    }
}

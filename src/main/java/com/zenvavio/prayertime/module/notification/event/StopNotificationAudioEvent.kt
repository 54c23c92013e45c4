package com.zenvavio.prayertime.module.notification.event

/**
 * Event that signals that the notification audio should be stopped
 */
class StopNotificationAudioEvent

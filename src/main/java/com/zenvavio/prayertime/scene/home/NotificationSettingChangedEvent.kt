package com.zenvavio.prayertime.scene.home

/**
 * Posted on EventBus when the notification setting sheet is dismissed.
 */
class NotificationSettingChangedEvent

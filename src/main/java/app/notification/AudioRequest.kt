package app.notification

import com.zenvavio.prayertime.module.notification.entity.NotificationType

/**
 * What one triggered alarm shows and plays: the texts, the sound and the time it is for. The
 * trigger services build it and ShowNotificationManager posts it.
 */
class AudioRequest {
    var title: String? = null
    var detail: String? = null
    var soundUri: String? = null
    var timeMillis: Long = 0L
    var notificationType: NotificationType = NotificationType.NOTIFICATION_ONLY

    /**
     * Azaan and alarm play through the media player and keep the service in the foreground; the
     * other types only post a notification that sounds through its channel.
     */
    fun shouldPlaySound(): Boolean = notificationType.isLongNotification()
}

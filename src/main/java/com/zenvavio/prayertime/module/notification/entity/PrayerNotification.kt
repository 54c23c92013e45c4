package com.zenvavio.prayertime.module.notification.entity

import android.net.Uri

import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum

/**
 * This class holds prayer time notification data for the specified prayer kind
 *
 *
 * prayer kind is one of the constants [PrayerKindEnum]
 */
class PrayerNotification(
    val prayerKind: PrayerKindEnum, var notificationType: NotificationType
) {
    /**
     * Null until a sound is assigned, so readers must handle a missing sound.
     */
    var soundUri: Uri? = null
}

/*
 * Pairs a prayer kind with a notification type, keeping only the type as a property.
 */
package app.notification

import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum

class PrayerNotification(prayerKind: PrayerKindEnum, val notificationType: NotificationType) {
}

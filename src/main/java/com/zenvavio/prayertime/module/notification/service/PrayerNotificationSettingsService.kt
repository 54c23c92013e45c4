/*
 * Declares the contract for reading and saving notification settings for each prayer kind, plus a
 * global flag for turning off all notifications; four of its five calls suspend.
 */
package com.zenvavio.prayertime.module.notification.service

import com.zenvavio.prayertime.module.notification.entity.PrayerNotification
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum

interface PrayerNotificationSettingsService {

  /**
   * Returns the settings for the given prayer kind.
   */
  suspend fun fetchPrayerNotification(prayerKind: PrayerKindEnum): PrayerNotification

  suspend fun savePrayerNotification(prayerNotification: PrayerNotification)

  suspend fun fetchTurnOffAllNotificationsStatus(): Boolean

  suspend fun updateTurnOffAllNotificatinsStatus(turnOffAll: Boolean)

  /** initiate the notification settings information */
  fun initNotificationSettings()
}

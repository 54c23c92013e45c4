/*
 * Turns the stored per-prayer notification choices into a PrayerNotification that carries the
 * sound to play. The choices live in a private SharedPreferences file keyed by
 * PrayerKindEnum.value, and initNotificationSettings writes the defaults into it once. Imsak is
 * read from its own repository instead. The global off switch from NotificationSettingsRepository
 * overrides every stored choice except Imsak's. fetchPrayerNotification needs a stored value for
 * the prayer it reads, so the defaults must be written before it is first called.
 */
package com.zenvavio.prayertime.module.notification.service.impl

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import com.zenvavio.prayertime.common.utils.getFajrAzaanUri
import com.zenvavio.prayertime.common.utils.getRegularAzaanUri
import com.zenvavio.prayertime.database.NotificationSettingsRepository
import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.entity.PrayerNotification
import com.zenvavio.prayertime.module.notification.repository.AzaanSettingsRepository
import com.zenvavio.prayertime.module.notification.repository.ImsakNotificationRepository
import com.zenvavio.prayertime.module.notification.service.PrayerNotificationSettingsService
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PrayerNotificationSettingsServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    private val azaanSettingsRepository: AzaanSettingsRepository,
    private val imsakNotificationRepository: ImsakNotificationRepository
): PrayerNotificationSettingsService {

    /**
     * Holds one NotificationType value string per prayer key, plus the matching "_ALARM" entries
     * written at first run.
     */
    private val notificationPreferences = context.getSharedPreferences("pray_notification", Context.MODE_PRIVATE)

    override fun initNotificationSettings() {
        // Only the Fajr key is checked to decide whether the defaults exist, so a file that has
        // Fajr but lacks other keys is not filled in.
        if (!notificationPreferences.contains(PrayerKindEnum.FAJR.value)){
            with(notificationPreferences.edit()) {
                putString(PrayerKindEnum.FAJR.value, NotificationType.NOTIFICATION_ONLY.value)
                // Sunrise is off by default, and every other prayer starts with a notification
                // only.
                putString(PrayerKindEnum.SUNRISE.value, NotificationType.NONE.value)
                putString(PrayerKindEnum.DHUHR.value, NotificationType.NOTIFICATION_ONLY.value)
                putString(PrayerKindEnum.ASR.value, NotificationType.NOTIFICATION_ONLY.value)
                putString(PrayerKindEnum.MAGHRIB.value, NotificationType.NOTIFICATION_ONLY.value)
                putString(PrayerKindEnum.ISHAA.value, NotificationType.NOTIFICATION_ONLY.value)
                putString(PrayerKindEnum.JUMAH.value, NotificationType.NOTIFICATION_ONLY.value)

                putString(PrayerKindEnum.FAJR.value + "_ALARM", "")
                putString(PrayerKindEnum.SUNRISE.value + "_ALARM", "")
                putString(PrayerKindEnum.DHUHR.value + "_ALARM", "")
                putString(PrayerKindEnum.ASR.value + "_ALARM", "")
                putString(PrayerKindEnum.MAGHRIB.value + "_ALARM", "")
                putString(PrayerKindEnum.ISHAA.value + "_ALARM", "")
                putString(PrayerKindEnum.JUMAH.toString() + "_ALARM", "")

                // apply() updates the in-memory values at once and writes to disk in the
                // background, so reads straight after this call already see the defaults.
                apply()
            }
        }
    }

    override suspend fun fetchPrayerNotification(prayerKind: PrayerKindEnum): PrayerNotification {

        // Jumah has no setting of its own: fetch(JUMAH) reads Dhuhr's key and returns a
        // notification whose kind is DHUHR.
        val targetPrayerKind = if (prayerKind == PrayerKindEnum.JUMAH) PrayerKindEnum.DHUHR else prayerKind

        // Can't use the same logic with regular prayer kind since Alarm Active for imsak have day inside it.
        if (prayerKind == PrayerKindEnum.IMSAK) {
            // Imsak returns here, before the global off switch is checked, and no soundUri is set
            // on its result.
            val imsakNotification = imsakNotificationRepository.fetchNotificationSetting()
            return if (imsakNotification.alarmActiveDays == AlarmActiveDaysEnum.NONE) {
                PrayerNotification(PrayerKindEnum.IMSAK, NotificationType.NONE)
            } else {
                PrayerNotification(PrayerKindEnum.IMSAK, imsakNotification.notificationType)
            }
        }

        // The `!!` throws if the stored string does not map to a NotificationType.
        var notificationType = NotificationType.getNotificationType(notificationPreferences.getString(targetPrayerKind.value, null))!!

        // The global off switch wins over the per-prayer choice, and the NONE branch below then
        // leaves soundUri unset.
        if (notificationSettingsRepository.isAllNotificationsDisabled()) {
            notificationType = NotificationType.NONE
        }
        val notification = PrayerNotification(targetPrayerKind, notificationType)
        when (notification.notificationType){
            NotificationType.NONE -> {}
            NotificationType.NOTIFICATION_ONLY -> {
                val soundUri = notificationSettingsRepository.fetchNotificationSoundUri()
                // If no custom notification sound is saved, the system default notification sound
                // is used.
                notification.soundUri = soundUri ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }
            // Points at the bundled takbeer clip in the app's raw resources through an
            // android.resource URI.
            NotificationType.TAKBEER -> notification.soundUri = Uri.parse("android.resource://com.zenvavio.prayertime/raw/takbeer")
            NotificationType.ALARM -> {
                // The alarm sound is looked up per prayer, and a null result is stored as is.
                val soundUri = notificationSettingsRepository.fetchAlarmSoundUri(targetPrayerKind)
                notification.soundUri = soundUri
            }
            NotificationType.FULL_ADZAN -> {
                // blockingGet holds the calling thread until the selected azaan is emitted, even
                // though this is a suspend function.
                val azaan = azaanSettingsRepository.getSelectedAzaan().blockingGet()

                // Fajr gets its own azaan recording, and every other kind, Jumah included through
                // Dhuhr, gets the regular one.
                val soundUri = when (targetPrayerKind) {
                    PrayerKindEnum.FAJR -> {
                        azaan.getFajrAzaanUri(context)
                    }
                    else -> {
                        azaan.getRegularAzaanUri(context)
                    }
                }

                notification.soundUri = soundUri
            }
        }
        return notification
    }

    override suspend fun savePrayerNotification(prayerNotification: PrayerNotification) {
        TODO("not implemented")
    }

    override suspend fun fetchTurnOffAllNotificationsStatus(): Boolean {
        // This reads the same flag that fetchPrayerNotification uses to force NONE.
        return notificationSettingsRepository.isAllNotificationsDisabled()
    }

    override suspend fun updateTurnOffAllNotificatinsStatus(turnOffAll: Boolean) {
        notificationSettingsRepository.updateTurnOffAllNotificationStatus(turnOffAll)
    }
}

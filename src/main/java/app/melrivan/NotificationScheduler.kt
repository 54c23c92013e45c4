/*
 * Maps a prayer kind to a PrayerNotification by reading per-prayer types from a private
 * preferences file, Imsak settings from its repository and a global mute flag from the preferences
 * held in the injected holder. Imsak is decided first and returns early. Every other kind goes
 * through the stored type, then the Dhuha default, then the global mute, in that order, so the
 * mute always wins. The sound source for the chosen type is looked up afterwards, but the returned
 * object carries only the kind and the type.
 */
package app.melrivan

import android.content.Context
import android.content.SharedPreferences
import android.media.RingtoneManager
import androidx.core.net.toUri
import app.azaan.AzaanUtils
import app.notification.PrayerNotification
import app.support.TaggedHolder2
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum
import com.zenvavio.prayertime.module.notification.entity.Azaan
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepository
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum

class NotificationScheduler(
    private val context:                      Context,
    private val pair: TaggedHolder2,
    private val azaanSettingsRepository:      AzaanSettingsRepositoryImpl,
    private val imsakNotificationRepository:  ImsakNotificationRepository,
) {
    /**
     * Holds the per-prayer notification types, keyed by PrayerKindEnum.value; mode 0 is
     * Context.MODE_PRIVATE.
     */
    private val prayerPreferences: SharedPreferences = context.getSharedPreferences("pray_notification", 0)


    /**
     * Resolves the notification type for a prayer.
     * Jumah uses the Dhuhr settings; the "turn off all notifications" preference forces NONE.
     */
    fun resolveNotification(pke: PrayerKindEnum): PrayerNotification {
        // The holder's two values are cast without checks, so a holder carrying other types throws
        // ClassCastException here before any other work.
        val preferenceContext = pair.first as Context
        val prefs = pair.second as SharedPreferences
        // Jumah is folded into Dhuhr, so it reads Dhuhr's stored type and alarm key, and the
        // returned notification carries DHUHR rather than JUMAH.
        val prayerKind = if (pke == PrayerKindEnum.JUMAH) PrayerKindEnum.DHUHR else pke

        // Imsak is checked against the original kind and returns before the global mute is read,
        // so turning off all notifications does not silence it; only activeDays NONE makes it
        // NONE.
        if (pke == PrayerKindEnum.IMSAK) {
            val settings = imsakNotificationRepository.loadImsakSettings()
            return if (settings.activeDays == AlarmActiveDaysEnum.NONE)
                PrayerNotification(pke, NotificationType.NONE)
            else
                PrayerNotification(pke, settings.notificationType)
        }

        // storedType stays null when the key is absent, which the Dhuha check below relies on to
        // tell an unset value from an explicit one.
        val storedType = prayerPreferences.getString(prayerKind.value, null)
        var type = NotificationType.getNotificationType(storedType)!!
        // Dhuha defaults to NONE when not explicitly configured
        if (storedType == null && prayerKind == PrayerKindEnum.DHUHA) {
            type = NotificationType.NONE
        }


        // This is read from the holder's preferences, not prayerPreferences, under a key taken
        // from resources; when true it overrides every type chosen above.
        val globalSilent = prefs.getBoolean(
            preferenceContext.getString(R.string.prayer_time_turn_off_all_notification_pref_key),
            false
        )
        if (globalSilent) {
            type = NotificationType.NONE
        }

        // The result is built before the sound lookup, so nothing in the when below changes it.
        val notification = PrayerNotification(prayerKind, type)
        // Sound sources are looked up here but not kept in the result
        when (type) {
            NotificationType.NOTIFICATION_ONLY -> {
                prefs.getString(preferenceContext.getString(R.string.prayer_time_notification_tone_pref_key), null)?.toUri()
                    ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }
            NotificationType.TAKBEER          -> "android.resource://com.zenvavio.prayertime/raw/takbeer".toUri()
            // The alarm tone is stored per prayer under its key with the _ALARM suffix, and is
            // null when not set.
            NotificationType.ALARM            -> prefs.getString(prayerKind.value + "_ALARM", null)?.toUri()
            NotificationType.FULL_ADZAN       -> {
                // The selected azaan is read from the observed source's current value, and Fajr
                // gets its own resolution.
                val azaan: Azaan? = azaanSettingsRepository.observeSelectedAzaan().value
                if (prayerKind == PrayerKindEnum.FAJR) {
                    AzaanUtils.resolveFajrAzaan(azaan!!, context)
                } else {
                    AzaanUtils.resolveAzaan(azaan!!, context)
                }
            }
            else                              -> {}
        }
        return notification
    }
}

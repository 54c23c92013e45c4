/*
 * Reads and writes the before-prayer reminder settings for one prayer. They are kept in the
 * private "before_pray_notification" preferences, under keys built from the prayer kind's value.
 * getBeforePrayerTime wraps a PrayerTime and fills in its lead minutes, type and sound, taking the
 * sound from a different store for each type. saveNotificationSettings writes all four keys back,
 * while saveMinutes writes only the minutes.
 */
package com.zenvavio.prayertime.module.notification.repository

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.preference.PreferenceManager

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.database.NotificationSettingsRepository
import com.zenvavio.prayertime.module.notification.entity.BeforePrayerNotification
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime

class BeforePrayerNotificationRepository(protected var context: Context) {
    fun getBeforePrayerTime(prayerTime: PrayerTime?): BeforePrayerNotification {
        val beforePrayerNotification = BeforePrayerNotification()
        beforePrayerNotification.prayerTime = prayerTime
        fillNotificationSetting(beforePrayerNotification)
        return beforePrayerNotification
    }

    /**
     * Reads prayerTime back from the entity, so getBeforePrayerTime has to assign it before
     * calling this.
     */
    private fun fillNotificationSetting(beforePrayerNotification: BeforePrayerNotification) {
        val sharedPreferences =
            context.getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE)
        val prayerTime = beforePrayerNotification.prayerTime
        // The key is the kind's value plus "_MINUTES". When the key is missing, the lead time is
        // 0.
        val minutesBeforePray = sharedPreferences.getInt(prayerTime.prayerKind.value + "_MINUTES", 0)
        beforePrayerNotification.minutes = minutesBeforePray
        val savedNotificationType =
            sharedPreferences.getString(prayerTime.prayerKind.value, null)

        val notificationRepository =NotificationSettingsRepository(context)
        var notificationType = NotificationType.getNotificationType(savedNotificationType)
        // The global disable switch overrides the saved type, so none of the sound branches below
        // run. The stored type itself is left as it is.
        if (notificationRepository.isAllNotificationsDisabled) {
            notificationType = NotificationType.NONE
        }
        // ALARM takes the sound URI and the display name from this prayer's own _ALARM and
        // _ALARM_NAME keys, and either of them may be null.
        if (notificationType === NotificationType.ALARM) {
            val soundUri = sharedPreferences.getString(prayerTime.prayerKind.value + "_ALARM", null)
            beforePrayerNotification.soundUri = soundUri
            val azaanAlarmName = sharedPreferences.getString(prayerTime.prayerKind.value + "_ALARM_NAME", null)
            beforePrayerNotification.soundName = azaanAlarmName
        } else if (notificationType === NotificationType.NOTIFICATION_ONLY) {
            // NOTIFICATION_ONLY uses the app-wide tone and falls back to the system default
            // notification sound when no tone is stored.
            val toneUri = PreferenceManager.getDefaultSharedPreferences(
                context
            ).getString(
                context.getString(R.string.prayer_time_notification_tone_pref_key),
                null
            )
            if (toneUri != null) {
                beforePrayerNotification.soundUri = toneUri
            } else {
                val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                beforePrayerNotification.soundUri = uri.toString()
            }
        } else if (notificationType === NotificationType.FULL_ADZAN) {
            // getString returns the default path when the key is absent, which the !! relies on.
            val azaanPath = PreferenceManager.getDefaultSharedPreferences(
                context
            ).getString(
                context.getString(R.string.prayer_time_azan_voice_setting_pref_key),
                context.getString(R.string.azan_mishaari_path)
            )!!
            // Fajr uses its own file. A stored path P that does not contain the default path
            // string becomes P_fajr.mp3. A path that does contain it only gains "_fajr".
            if (beforePrayerNotification.prayerTime.prayerKind == PrayerKindEnum.FAJR) {
                val azaanSound = azaanPath + "_fajr"
                val azaanSoundPath =
                    if (!azaanPath.contains(context.getString(R.string.azan_mishaari_path))) "$azaanSound.mp3" else azaanSound
                beforePrayerNotification.soundUri = Uri.parse(azaanSoundPath).toString()
            } else {
                // The same rule applies without the suffix: P becomes P.mp3, and a path containing
                // the default path string is kept unchanged.
                val azaanSoundPath =
                    if (!azaanPath.contains(context.getString(R.string.azan_mishaari_path))) "$azaanPath.mp3" else azaanPath
                beforePrayerNotification.soundUri = azaanSoundPath
            }
        } else if (notificationType === NotificationType.TAKBEER) {
            val toneUri = "android.resource://com.zenvavio.prayertime/raw/takbeer"
            beforePrayerNotification.soundUri = toneUri
        }
        // The type is assigned last so that callers see the NONE override. For NONE, no branch
        // sets a sound.
        beforePrayerNotification.notificationType = notificationType
    }

    /**
     * Saves the lead time alone, so a type read under the global disable switch (NONE) is not
     * written over the prayer's saved type and sound.
     */
    fun saveMinutes(beforePrayerNotification: BeforePrayerNotification) {
        context.getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE).edit()
            .putInt(beforePrayerNotification.prayerTime.prayerKind.value + "_MINUTES", beforePrayerNotification.minutes)
            .apply()
    }

    /**
     * Writes the minutes, type, sound URI and name in a single apply(). A type forced to NONE is
     * stored as well, and a null sound value removes its key.
     */
    fun saveNotificationSettings(beforePrayerNotification: BeforePrayerNotification) {
        val sharedPreferences =
            context.getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE)
        val prayerTime = beforePrayerNotification.prayerTime
        val prefKind = prayerTime.prayerKind.value
        sharedPreferences.edit()
            .putInt(prefKind + "_MINUTES", beforePrayerNotification.minutes)
            .putString(prefKind, beforePrayerNotification.notificationType.value)
            .putString(prefKind + "_ALARM", beforePrayerNotification.soundUri)
            .putString(
                prefKind + "_ALARM_NAME",
                beforePrayerNotification.soundName
            )
            .apply()
    }
}

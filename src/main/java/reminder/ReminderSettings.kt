/*
 * Reads and writes reminder settings in two private SharedPreferences files, one for the sahoor
 * alarm and one keyed per prayer kind, plus some app-wide values from the default preferences.
 * Each load method has a matching save method, and the two must use identical key strings to
 * round-trip. Sahoor loading fills a caller-supplied SuhoorTime in place, while before-prayer
 * loading builds a new parcel whose ringtone depends on the stored type. Saves use apply(), so
 * they are written asynchronously.
 */
package reminder

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.preference.PreferenceManager
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime
import com.zenvavio.prayertime.model.SuhoorTime
import app.notification.PrayerNotificationParcel

/**
 * Encapsulates the persistence logic for prayer time and sahoor reminder notifications.
 */

@Suppress("NAME_SHADOWING")
class ReminderSettings {
    /**
     * Set only by the constructor below; every method uses it to reach preferences and string
     * resources.
     */
    private lateinit var context: Context

    constructor(context: Context) {
        this.context = context
    }

    /**
     * Retrieves saved sahoor reminders settings and assigns the related values to the provided parcel instance.
     *
     * @param sahoorSettings The reminder parcel to fill.
     */
    fun loadSahoorSettings(sahoorSettings: SuhoorTime) {
        // Missing keys fall back to defaults: day mode from int 0, zero minutes, the system
        // default alarm tone, and the name "Default".
        val pref = context.getSharedPreferences("sahoor_minutes", Context.MODE_PRIVATE)
        sahoorSettings.apply {
            alarmActiveDaysEnum = AlarmActiveDaysEnum.getAlarmDaysEnum(pref.getInt("BEFORE_SAHOOR_SEL_DAY", 0))
            minutesBeforeFajr = pref.getInt("BEFORE_SAHOOR_VALUE", 0)
            // This key spells SUHOOR while its neighbours spell SAHOOR; saveSahoorSettings writes
            // the same spelling, so both must change together.
            alarmUri = pref.getString("BEFORE_SUHOOR_VALUE_ALARM", null) ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()
            alarmName = pref.getString("BEFORE_SAHOOR_ALARM_TITLE", null) ?: "Default"
        }
    }

    /**
     * Retrieves saved before-prayer notification parcel for the provided prayer object.
     *
     * @param prayerTime The prayer related to the reminder.
     * @return The generated parcel containing all the necessary information.
     */
    fun loadBeforePrayerNotification(prayerTime: PrayerTime): PrayerNotificationParcel {
        val obj = PrayerNotificationParcel()
        obj.prayer = prayerTime
        val pref =
            context.getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE)
        // Every key here is built from the prayer kind's value, so each prayer keeps its own
        // offset, type and alarm; an unsaved offset reads as 0.
        obj.offset = pref.getInt(prayerTime.kind.value + "_MINUTES", 0)


        var type =
            NotificationType.getNotificationType(pref.getString(prayerTime.kind.value, null))

        // When the app-wide turn-off-all preference is true, the type becomes NONE, so no branch
        // below sets a ringtone, though the offset is still loaded.
        val globalNotificationToggle = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.prayer_time_turn_off_all_notification_pref_key), false)

        if (globalNotificationToggle) {
            type = NotificationType.NONE;
        }

        // Only ALARM reads the saved ringtone and title, either of which is null if never stored.
        if (type == NotificationType.ALARM) {
            obj.ringtone = pref.getString(prayerTime.kind.value + "_ALARM", null)
            obj.title = pref.getString(prayerTime.kind.value + "_ALARM_NAME", null)
        } else if (type == NotificationType.NOTIFICATION_ONLY) {
            // Uses the app-wide notification tone, or the system default notification sound when
            // none is set.
            val defaultRingTone =
                PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(
                    R.string.prayer_time_notification_tone_pref_key), null)
            if (defaultRingTone != null) {
                obj.ringtone = defaultRingTone
            } else {
                obj.ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()
            }
        } else if (type == NotificationType.FULL_ADZAN) {
            // Falls back to the default voice path resource; paths that do not contain it get an
            // .mp3 suffix.
            var voice = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.prayer_time_azan_voice_setting_pref_key),
                    context.getString(R.string.azan_mishaari_path))!!

            // For Fajr, a voice "v" containing the default path becomes "v_fajr", while another
            // voice "w" becomes "w_fajr.mp3".
            if (prayerTime.kind === PrayerKindEnum.FAJR) {
                val path = voice + "_fajr"
                if (!voice.contains(context.getString(R.string.azan_mishaari_path))) {
                    voice = path + ".mp3"
                } else {
                    voice = path
                }

                voice = Uri.parse(voice).toString()
            } else {
                if (!voice.contains(context.getString(R.string.azan_mishaari_path))) {
                    voice += ".mp3"
                }
            }

            obj.ringtone = voice
        } else if (type == NotificationType.TAKBEER) {
            // Points at a bundled raw audio resource; types matching no branch leave ringtone at
            // the parcel's default.
            obj.ringtone = "android.resource://com.zenvavio.prayertime/raw/takbeer"
        }

        obj.type = type
        return obj
    }

    /**
     * Saves the specified before-prayer notification parcel.
     *
     * @param beforePrayerNotification The parcel to use.
     */
    fun saveBeforePrayerNotification(beforePrayerNotification: PrayerNotificationParcel) {
        // The type is stored as its value string, which NotificationType.getNotificationType maps
        // back on load; the ringtone is written under _ALARM whatever the type.
        context.getSharedPreferences("before_pray_notification", Context.MODE_PRIVATE)
            .edit()
            .putInt(beforePrayerNotification.prayer.kind.value + "_MINUTES",
                beforePrayerNotification.offset)
            .putString(beforePrayerNotification.prayer.kind.value,
                beforePrayerNotification.type.value)
            .putString(beforePrayerNotification.prayer.kind.value + "_ALARM",
                beforePrayerNotification.ringtone)
            .putString(beforePrayerNotification.prayer.kind.value + "_ALARM_NAME",
                beforePrayerNotification.title)
            .apply()
    }

    /**
     * Saves the specified sahoor reminders parcel.
     *
     * @param sahoorSettings The parcel to save.
     */
    fun saveSahoorSettings(sahoorSettings: SuhoorTime) {
        // The days enum is stored as its intValue, the form AlarmActiveDaysEnum.getAlarmDaysEnum
        // reads back.
        context.getSharedPreferences("sahoor_minutes", Context.MODE_PRIVATE)
            .edit()
            .putInt("BEFORE_SAHOOR_SEL_DAY", sahoorSettings.alarmActiveDaysEnum.intValue)
            .putInt("BEFORE_SAHOOR_VALUE", sahoorSettings.minutesBeforeFajr)
            .putString("BEFORE_SUHOOR_VALUE_ALARM", sahoorSettings.alarmUri)
            .putString("BEFORE_SAHOOR_ALARM_TITLE", sahoorSettings.alarmName)
            .apply()
    }
}

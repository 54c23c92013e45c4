/*
 * Stores and restores per-prayer notification choices in a private SharedPreferences file that
 * getPreferences opens lazily. saveNotificationType writes the type, description and title under
 * the prayer's key and two suffixed keys. applyNotificationType reads them back into the
 * PrayerTime and picks a sound URI from global settings, the selected Azaan or bundled resources,
 * depending on the type. Jumah shares Dhuhr's keys in both directions.
 */
package notification.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.common.utils.AzaanUtilsKt;
import com.zenvavio.prayertime.module.notification.entity.Azaan;
import com.zenvavio.prayertime.module.notification.entity.NotificationType;
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;

import timber.log.Timber;

public final class PrayerNotificationSettings {
    public final Context context;
    /**
     * Stays null until getPreferences first runs.
     */
    public SharedPreferences prefs = null;
    public final AzaanSettingsRepositoryImpl alarmRepository;

    public PrayerNotificationSettings(Context context) {
        this.context = context;
        this.alarmRepository = new AzaanSettingsRepositoryImpl(context);
    }

    public void saveNotificationType(PrayerTime prayerTimeWithSettings) {
        // Jumah is stored under Dhuhr's keys, so both prayers share one setting.
        PrayerKindEnum prayerKind = prayerTimeWithSettings.kind == PrayerKindEnum.JUMAH ? PrayerKindEnum.DHUHR : prayerTimeWithSettings.kind;
        // There are three keys per prayer: K holds the type value, K_ALARM the description and
        // K_ALARM_NAME the title; apply() writes them asynchronously.
        getPreferences().edit().putString(prayerKind.getValue(), prayerTimeWithSettings.notificationType.getValue())
                .putString(prayerKind.getValue() + "_ALARM", prayerTimeWithSettings.description)
                .putString(prayerKind.getValue() + "_ALARM_NAME", prayerTimeWithSettings.title)
                .apply();
    }

    public void applyNotificationType(PrayerTime prayerTimeWithSettings) {
        PrayerKindEnum prayerKind = prayerTimeWithSettings.kind == PrayerKindEnum.JUMAH ? PrayerKindEnum.DHUHR : prayerTimeWithSettings.kind;

        String prefKey = prayerKind.getValue();
        // Null when nothing was saved; what a null value maps to is decided by
        // NotificationType.getNotificationType.
        String savedValue = getPreferences().getString(prefKey, null);
        NotificationType notificationType = NotificationType.getNotificationType(savedValue);

        // Dhuha with no saved choice defaults to NONE, whatever the null lookup returned.
        if (savedValue == null && prayerKind == PrayerKindEnum.DHUHA) {
            notificationType = NotificationType.NONE;
        }

        // The global turn-off switch lives in the default preferences, not the private file, and
        // forces NONE for every prayer regardless of any saved choice.
        boolean alarmOff = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.prayer_time_turn_off_all_notification_pref_key), false);

        if (alarmOff) {
            notificationType = NotificationType.NONE;
        }

        // Only the matching branches below touch description and title, so NONE, or any type not
        // handled, leaves them as they were.
        prayerTimeWithSettings.notificationType = notificationType;

        // ALARM restores the saved tone and name; a key that was never saved yields null, which
        // overwrites the current value.
        if (notificationType == NotificationType.ALARM) {
            String alarmTone = getPreferences().getString(prayerKind.getValue() + "_ALARM", null);
            prayerTimeWithSettings.description = alarmTone;
            String defaultAlarmName = getPreferences().getString(prayerKind.getValue() + "_ALARM_NAME", null);
            prayerTimeWithSettings.title = defaultAlarmName;
        } else if (notificationType == NotificationType.NOTIFICATION_ONLY) {
            // A user-chosen notification tone wins; otherwise the system default notification
            // sound URI is used.
            String tone = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.prayer_time_notification_tone_pref_key), null);
            if (tone != null) {
                prayerTimeWithSettings.description = tone;
            } else {
                prayerTimeWithSettings.description = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString();
            }

            Timber.d("notification tone %s", prayerTimeWithSettings.description);
        } else if (notificationType == NotificationType.FULL_ADZAN) {
            // blockingGet holds the calling thread until the repository yields the selected Azaan.
            Azaan azaan = (Azaan) alarmRepository.getSelectedAzaan().blockingGet();
            boolean isSelfDownloaded = AzaanUtilsKt.isDownloaded(azaan, context);
            // Fajr and other prayers each get their own URI: the downloaded Azaan file if present,
            // otherwise a bundled raw resource.
            if (prayerKind == PrayerKindEnum.FAJR) {
                if (isSelfDownloaded) {
                    prayerTimeWithSettings.description = AzaanUtilsKt.getFajrAzaanUri(azaan, context).toString();
                } else {
                    prayerTimeWithSettings.description = "android.resource://com.zenvavio.prayertime/raw/azan_mishaari_fajr";
                }
            } else {
                if (isSelfDownloaded) {
                    prayerTimeWithSettings.description = AzaanUtilsKt.getRegularAzaanUri(azaan, context).toString();
                } else {
                    prayerTimeWithSettings.description = "android.resource://com.zenvavio.prayertime/raw/azan_mishaari";
                }
            }
        } else if (notificationType == NotificationType.TAKBEER) {
            // Takbeer sets a fixed bundled sound and a localized title together.
            prayerTimeWithSettings.description = "android.resource://com.zenvavio.prayertime/raw/takbeer";
            prayerTimeWithSettings.title = context.getString(R.string.prayer_time_notification_takbeer);
        }
    }

    public SharedPreferences getPreferences() {
        // Opened once and cached in prefs, so later calls reuse the same instance.
        if (prefs == null) {
            prefs = context.getSharedPreferences("pray_notification", Context.MODE_PRIVATE);
        }
        return prefs;
    }
}

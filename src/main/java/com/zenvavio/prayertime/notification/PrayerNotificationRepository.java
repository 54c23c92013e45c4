/*
 * Reads and writes per-prayer notification settings in the "pray_notification" preferences. The
 * type is stored under the prayer kind's value and the alarm tone under that value plus "_ALARM".
 * fetchNotificationSetting returns a new PrayerNotification, and fillNotificationSettings writes
 * into the given PrayerTime. Both map Jumah to Dhuhr and force NONE when all notifications are
 * disabled. They differ for full adhan: fetch builds the path from the default preferences, while
 * fill asks the azaan settings repository.
 */
package com.zenvavio.prayertime.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.common.utils.AzaanUtilsKt;
import com.zenvavio.prayertime.database.SettingsRepository;
import com.zenvavio.prayertime.domain.model.Azaan;
import com.zenvavio.prayertime.domain.repository.AzaanSettingsRepository;
import com.zenvavio.prayertime.domain.repository.AzaanSettingsRepositoryImpl;
import com.zenvavio.prayertime.model.NotificationType;
import com.zenvavio.prayertime.model.PrayerKindEnum;
import com.zenvavio.prayertime.model.PrayerTime;

import java.util.List;

public class PrayerNotificationRepository {

    protected Context context;
    protected SharedPreferences notificationPreferences;
    private AzaanSettingsRepository azaanSettingsRepository;


    public PrayerNotificationRepository(Context context) {
        this.context = context;
        // The same file and keys are used by saveNotificationSettings, so reads see what it wrote.
        this.notificationPreferences = context.getSharedPreferences("pray_notification", Context.MODE_PRIVATE);
        this.azaanSettingsRepository = new AzaanSettingsRepositoryImpl(context);
    }

    public PrayerNotification fetchNotificationSetting(PrayerTime prayerTime) {
        PrayerNotification prayerNotification = new PrayerNotification();
        prayerNotification.setPrayerTime(prayerTime);
        PrayerKindEnum prayerKindEnum = prayerTime.getPrayerKind();
        // Jumah reads Dhuhr's key, so the Friday noon prayer shares Dhuhr's setting.
        if (prayerKindEnum == PrayerKindEnum.JUMAH) {
            prayerKindEnum = PrayerKindEnum.DHUHR;
        }
        NotificationType notificationType =
                NotificationType.getNotificationType(
                        notificationPreferences.getString(prayerKindEnum.getValue(), null));

        SettingsRepository settingsRepository = new SettingsRepository(context);
        // The global switch overrides the per-prayer type only in the returned object. The stored
        // value is left untouched, so re-enabling restores it.
        if (settingsRepository.isAllNotificationsDisabled()) {
            notificationType = NotificationType.NONE;
        }

        prayerNotification.setNotificationType(notificationType);

        if (NotificationType.ALARM == notificationType) {
            // May be null if no tone was ever saved for this prayer.
            String alarmUri = notificationPreferences.getString(prayerKindEnum.getValue() + "_ALARM", null);
            prayerNotification.setSoundUri(alarmUri);
        } else if (NotificationType.NOTIFICATION_ONLY == notificationType) {

            // The notification tone is app-wide, not per prayer, and falls back to the system
            // default notification sound.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String soundUri = preferences.getString(context.getString(R.string.prayer_time_notification_tone_pref_key), null);
            if (null != soundUri) {
                prayerNotification.setSoundUri(soundUri);
            } else {
                prayerNotification.setSoundUri(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
            }

        } else if (NotificationType.FULL_ADZAN == notificationType) {
            SharedPreferences preferences =
                    PreferenceManager.getDefaultSharedPreferences(context);
            String azanUri = preferences.getString(context.getString(R.string.prayer_time_azan_voice_setting_pref_key),
                    context.getString(R.string.azan_mishaari_path));

            // Fajr gets a "_fajr" suffix. ".mp3" is added only when the path is not the built-in
            // one. For example, a stored "X" gives "X_fajr.mp3" for Fajr and "X.mp3" otherwise,
            // while the default path gains only "_fajr".
            if (prayerKindEnum == PrayerKindEnum.FAJR) {
                String uri = azanUri + "_fajr";
                if (!azanUri.contains(context.getString(R.string.azan_mishaari_path))) {
                    uri = uri + ".mp3";

                }
                prayerNotification.setSoundUri(Uri.parse(uri).toString());
            } else {
                if (!azanUri.contains(context.getString(R.string.azan_mishaari_path))) {
                    azanUri = azanUri + ".mp3";

                }
                prayerNotification.setSoundUri(Uri.parse(azanUri).toString());
            }
        } else if (NotificationType.TAKBEER == notificationType) {
            // Any type without a branch here, such as NONE, keeps soundUri null.
            prayerNotification.setSoundUri("android.resource://com.zenvavio.prayertime/raw/takbeer");
        }

        return prayerNotification;
    }

    /**
     * Fills the given PrayerTime in place, using the same rules as fetchNotificationSetting except
     * for full adhan.
     */
    public void fillNotificationSettings(PrayerTime prayerTime) {
        PrayerKindEnum prayerKindEnum = prayerTime.getPrayerKind();
        if (prayerKindEnum == PrayerKindEnum.JUMAH) {
            prayerKindEnum = PrayerKindEnum.DHUHR;
        }
        NotificationType notificationType =
                NotificationType.getNotificationType(
                        notificationPreferences.getString(prayerKindEnum.getValue(), null));

        SettingsRepository settingsRepository = new SettingsRepository(context);
        if (settingsRepository.isAllNotificationsDisabled()) {
            notificationType = NotificationType.NONE;
        }

        prayerTime.setNotificationType(notificationType);

        if (NotificationType.ALARM == notificationType) {
            String alarmUri = notificationPreferences.getString(prayerKindEnum.getValue() + "_ALARM", null);
            prayerTime.setSoundUri(alarmUri);
        } else if (NotificationType.NOTIFICATION_ONLY == notificationType) {

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String soundUri = preferences.getString(context.getString(R.string.prayer_time_notification_tone_pref_key), null);
            if (null != soundUri) {
                prayerTime.setSoundUri(soundUri);
            } else {
                prayerTime.setSoundUri(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
            }

            Log.d("PrayerNotification", "Sound URI " + prayerTime.getSoundUri());
        } else if (NotificationType.FULL_ADZAN == notificationType) {

            // blockingGet waits on the calling thread until the selected Azaan is emitted.
            Azaan selectedAzaan = azaanSettingsRepository.getSelectedAzaan().blockingGet();
            // A downloaded azaan plays from its own Fajr or regular URI. Otherwise the bundled
            // resources are used, with a separate one for Fajr.
            boolean isAzaanDownloaded = AzaanUtilsKt.isDownloaded(selectedAzaan);
            if (prayerKindEnum == PrayerKindEnum.FAJR) {
                if (isAzaanDownloaded) {
                    prayerTime.setSoundUri(AzaanUtilsKt.getFajrAzaanUri(selectedAzaan).toString());
                } else {
                    prayerTime.setSoundUri("android.resource://com.zenvavio.prayertime/raw/azan_mishaari_fajr");

                }
            } else {
                if (isAzaanDownloaded) {
                    prayerTime.setSoundUri(AzaanUtilsKt.getRegularAzaanUri(selectedAzaan).toString());
                } else {
                    prayerTime.setSoundUri("android.resource://com.zenvavio.prayertime/raw/azan_mishaari");

                }
            }

        } else if (NotificationType.TAKBEER == notificationType) {
            prayerTime.setSoundUri("android.resource://com.zenvavio.prayertime/raw/takbeer");
        }
    }

    /**
     * Fills each item in place and in list order; an empty list changes nothing.
     */
    public void fillListNotificationSetttings(List<PrayerTime> prayerTimeList) {
        for (PrayerTime prayerTime : prayerTimeList) {
            fillNotificationSettings(prayerTime);
        }

    }

    /**
     * Maps Jumah to Dhuhr, as the reads do, so both prayers share one setting. Both keys are
     * written together on every save, whatever the type.
     */
    public void saveNotificationSettings(PrayerTime prayerTime) {
        PrayerKindEnum prayerKindEnum = prayerTime.getPrayerKind();
        if (prayerKindEnum == PrayerKindEnum.JUMAH) {
            prayerKindEnum = PrayerKindEnum.DHUHR;
        }
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // fetch already sees the new values.
        notificationPreferences.edit()
                .putString(prayerKindEnum.getValue(), prayerTime.getNotificationType().getValue())
                .putString(prayerKindEnum.getValue() + "_ALARM", prayerTime.getSoundUri())
                .apply();
    }
}

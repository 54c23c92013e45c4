/*
 * Reads and writes per-prayer notification settings kept in a private SharedPreferences file named
 * pray_notification, combined with app-wide default preferences and the selected azaan. For each
 * prayer kind, the type is stored under the kind's value, and the alarm sound URI and name are
 * stored under that key with _ALARM and _ALARM_NAME appended. fillNotificationSettings writes the
 * resolved type and sound onto a PrayerTime in place. The deprecated fetchNotificationSettingOLD
 * returns the same data in a PrayerNotificationOld, and saveNotificationSettings writes the three
 * keys. All three treat Jumah as Dhuhr.
 */
package com.zenvavio.prayertime.module.notification.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.common.utils.AzaanUtilsKt;
import com.zenvavio.prayertime.database.NotificationSettingsRepository;
import com.zenvavio.prayertime.module.notification.entity.Azaan;
import com.zenvavio.prayertime.module.notification.entity.NotificationType;
import com.zenvavio.prayertime.module.notification.entity.PrayerNotificationOld;
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;

import timber.log.Timber;

public class PrayerNotificationRepository {

    protected Context context;

    /**
     * Filled lazily by getNotificationPreferences and null until its first call, so always read it
     * through that method.
     */
    private SharedPreferences sharedPreferences = null;

    private AzaanSettingsRepository azaanSettingsRepository;

    /**
     * Builds its own AzaanSettingsRepositoryImpl from the context; it is used only in the
     * FULL_ADZAN branches.
     */
    public PrayerNotificationRepository(Context ctx){
        this.context = ctx;
        this.azaanSettingsRepository = new AzaanSettingsRepositoryImpl(ctx);
    }

    private SharedPreferences getNotificationPreferences(){
        if(sharedPreferences == null){
            sharedPreferences = context.getSharedPreferences("pray_notification", Context.MODE_PRIVATE);
        }
        return  sharedPreferences;
    }

    /**
     * Resolves the type for the prayer's kind, then fills sound data by type. ALARM reads the
     * stored URI and name; NOTIFICATION_ONLY uses the chosen tone or the system default
     * notification sound. FULL_ADZAN builds a path from the azan voice preference, and TAKBEER
     * uses a bundled raw sound. Any other type, including NONE, leaves both sound fields null.
     */
    @SuppressWarnings("all")
    @Deprecated
    public PrayerNotificationOld fetchNotificationSettingOLD(PrayerTime prayerTime){
        PrayerNotificationOld prayerNotification = new PrayerNotificationOld();
        prayerNotification.setPrayerTime(prayerTime);

        PrayerKindEnum prayerKind =  prayerTime.getPrayerKind();
        // Jumah uses Dhuhr's keys, so the two prayers share one set of settings.
        if(prayerKind == PrayerKindEnum.JUMAH)
            prayerKind = PrayerKindEnum.DHUHR;

        NotificationType notificationType =
                NotificationType.getNotificationType(getNotificationPreferences()
                        .getString(prayerKind.getValue(), null));

        NotificationSettingsRepository notificationRepo = new NotificationSettingsRepository(context);
        // The global disable wins over any per-prayer choice. Since NONE matches no branch below,
        // no sound is set.
        if(notificationRepo.isAllNotificationsDisabled()){
            notificationType = NotificationType.NONE;
        }
        prayerNotification.setNotificationType(notificationType);

        if(notificationType == NotificationType.ALARM){
            prayerNotification.setSoundUri(getNotificationPreferences().getString(prayerKind.getValue() +"_ALARM", null));
            prayerNotification.setSoundName(getNotificationPreferences().getString(prayerKind.getValue() +"_ALARM_NAME", null));
        }
        else if(notificationType == NotificationType.NOTIFICATION_ONLY){
            String notificationToneUri = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(context.getString(R.string.prayer_time_notification_tone_pref_key), null);
            if(notificationToneUri != null){
                prayerNotification.setSoundUri(notificationToneUri);
            }else{
                prayerNotification.setSoundUri(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
            }
        }
        else if(notificationType == NotificationType.FULL_ADZAN){
            // Example: a stored voice value v that does not contain the bundled mishaari path
            // becomes v_fajr.mp3 for Fajr and v.mp3 otherwise. The default mishaari path only gets
            // _fajr added for Fajr, with no extension.
            String azan = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(context.getString(R.string.prayer_time_azan_voice_setting_pref_key), context.getString(R.string.azan_mishaari_path));
            if(prayerKind == PrayerKindEnum.FAJR) {
                String azanFajr = azan + "_fajr";
                if(!azan.contains(context.getString(R.string.azan_mishaari_path)))
                    azanFajr += ".mp3";
                prayerNotification.setSoundUri(Uri.parse(azanFajr).toString());
            } else {
                if(!azan.contains(context.getString(R.string.azan_mishaari_path)))
                    azan += ".mp3";
                prayerNotification.setSoundUri(Uri.parse(azan).toString());
            }
            // blockingGet waits on the calling thread. If the lookup throws, or yields no azaan
            // name, the generic azaan label is used, so this branch always sets a sound name.
            try {
                Azaan selectedAzaan = azaanSettingsRepository.getSelectedAzaan().blockingGet();
                if (selectedAzaan != null && selectedAzaan.getName() != null) {
                    prayerNotification.setSoundName(selectedAzaan.getName());
                } else {
                    prayerNotification.setSoundName(context.getString(R.string.azaan));
                }
            } catch (Exception e) {
                prayerNotification.setSoundName(context.getString(R.string.azaan));
            }
        }

        else if(notificationType == NotificationType.TAKBEER){
            // Points to the takbeer sound bundled in the app's raw resources.
            prayerNotification.setSoundUri("android.resource://com.zenvavio.prayertime/raw/takbeer");
            prayerNotification.setSoundName(context.getString(R.string.prayer_time_notification_takbeer));
        }

        return prayerNotification;
    }

    /**
     * Does the same resolution as fetchNotificationSettingOLD but writes the result onto the given
     * PrayerTime. The FULL_ADZAN branch here uses the selected Azaan directly and sets no sound
     * name; only the ALARM and TAKBEER branches set one.
     */
    public void fillNotificationSettings(PrayerTime prayerTime){
        PrayerKindEnum prayerKind =  prayerTime.getPrayerKind();
        if(prayerKind == PrayerKindEnum.JUMAH)
            prayerKind = PrayerKindEnum.DHUHR;

        NotificationType notificationType =
                NotificationType.getNotificationType(getNotificationPreferences()
                        .getString(prayerKind.getValue(), null));

        NotificationSettingsRepository notificationRepo = new NotificationSettingsRepository(context);
        if(notificationRepo.isAllNotificationsDisabled()){
            notificationType = NotificationType.NONE;
        }
        prayerTime.setNotificationType(notificationType);

        if(notificationType == NotificationType.ALARM){
            prayerTime.setSoundUri(getNotificationPreferences().getString(prayerKind.getValue() +"_ALARM", null));
            prayerTime.setSoundName(getNotificationPreferences().getString(prayerKind.getValue() +"_ALARM_NAME", null));
        }
        else if(notificationType == NotificationType.NOTIFICATION_ONLY){
            String notificationToneUri = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(context.getString(R.string.prayer_time_notification_tone_pref_key), null);
            if(notificationToneUri != null){
                prayerTime.setSoundUri(notificationToneUri);
            }else{
                prayerTime.setSoundUri(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
            }
            Timber.d("PrayerNotificationOld Sound URI " + prayerTime.getSoundUri());
        }
        else if(notificationType == NotificationType.FULL_ADZAN){
            // Unlike the deprecated method, this blockingGet is not inside a try, so an error from
            // the lookup reaches the caller. It also blocks the calling thread.
            Azaan selectedAzaan = azaanSettingsRepository.getSelectedAzaan().blockingGet();
            // When the selected azaan is downloaded, its file URIs are used. Otherwise the bundled
            // mishaari recordings serve as the fallback, with a separate Fajr version.
            final boolean isDownloaded = AzaanUtilsKt.isDownloaded(selectedAzaan, context);
            if(prayerKind == PrayerKindEnum.FAJR) {
                if(isDownloaded) {
                    Uri fajrAzaanUri = AzaanUtilsKt.getFajrAzaanUri(selectedAzaan, context);
                    prayerTime.setSoundUri(fajrAzaanUri.toString());
                }else{
                    String azaanFajrVoice = "android.resource://com.zenvavio.prayertime/raw/azan_mishaari_fajr";
                    prayerTime.setSoundUri(azaanFajrVoice);
                }
            } else {
                if(isDownloaded){
                    Uri regularAzaanUri = AzaanUtilsKt.getRegularAzaanUri(selectedAzaan, context);
                    prayerTime.setSoundUri(regularAzaanUri.toString());
                }else {
                    String azaanVoice = "android.resource://com.zenvavio.prayertime/raw/azan_mishaari";
                    prayerTime.setSoundUri(azaanVoice);
                }
            }
        }

        else if(notificationType == NotificationType.TAKBEER){
            prayerTime.setSoundUri("android.resource://com.zenvavio.prayertime/raw/takbeer");
            prayerTime.setSoundName(context.getString(R.string.prayer_time_notification_takbeer));
        }
    }

    /**
     * Writes the type under the kind key, and the sound URI and name under the _ALARM and
     * _ALARM_NAME keys whatever the type is. The PrayerTime's notification type must be non-null.
     * apply stores the values in the background and returns at once.
     */
    @Deprecated
    public void saveNotificationSettings(PrayerTime prayerTime){
        PrayerKindEnum prayerKind =  prayerTime.getPrayerKind();
        if(prayerKind == PrayerKindEnum.JUMAH)
            prayerKind = PrayerKindEnum.DHUHR;

        SharedPreferences.Editor editor = getNotificationPreferences().edit()
                .putString(prayerKind.getValue(), prayerTime.getNotificationType().getValue())
                .putString(prayerKind.getValue() +"_ALARM", prayerTime.getSoundUri());
        String soundNameTemp = prayerTime.getSoundName();
        editor.putString(prayerKind.getValue() +"_ALARM_NAME", soundNameTemp);
        editor.apply();
    }
}

/*
 * Deprecated holder for one prayer's notification settings: the prayer time it belongs to, the
 * notification type, and the sound URI and display name.
 * PrayerNotificationRepository.fetchNotificationSettingOLD creates it and fills it from stored
 * preferences.
 */
package com.zenvavio.prayertime.module.notification.entity;

import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;

/**
 * One time notification for prayer time
 */
@Deprecated
public class PrayerNotificationOld {

    protected NotificationType notificationType;

    protected String soundUri;

    protected String soundName ;

    /**
     * The prayer this setting belongs to; its kind decides which stored keys were read.
     */
    protected PrayerTime prayerTime;

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(NotificationType notificationType) {
        this.notificationType = notificationType;
    }

    public String getSoundUri() {
        return soundUri;
    }

    public void setSoundUri(String soundUri) {
        this.soundUri = soundUri;
    }

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public PrayerTime getPrayerTime() {
        return prayerTime;
    }

    public void setPrayerTime(PrayerTime prayerTime) {
        this.prayerTime = prayerTime;
    }
}

/*
 * Holds the imsak notification settings: how to notify, which sound to play with its display name,
 * and on which days the alarm is active. It is a plain mutable holder that
 * ImsakNotificationRepository saves and fetches.
 */
package com.zenvavio.prayertime.module.notification.entity;

public class ImsakNotification {

    /**
     * Starts as NOTIFICATION_ONLY, so a new object has a type even before a setter is called.
     */
    protected NotificationType notificationType = NotificationType.NOTIFICATION_ONLY;

    protected String soundUri;

    protected String soundName;

    protected AlarmActiveDaysEnum alarmActiveDays;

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

    public AlarmActiveDaysEnum getAlarmActiveDays() {
        return alarmActiveDays;
    }

    public void setAlarmActiveDays(AlarmActiveDaysEnum alarmActiveDays) {
        this.alarmActiveDays = alarmActiveDays;
    }
}

/*
 * Holds the imsak reminder settings that ImsakNotificationRepository reads and saves: the
 * notification type, the sound URI and its display name, and the days the alarm is active.
 */
package com.zenvavio.prayertime.notification;

import com.zenvavio.prayertime.model.AlarmActiveDaysEnum;
import com.zenvavio.prayertime.model.NotificationType;

public class ImsakNotification {

    /**
     * Defaults to notification-only, the same fallback the repository uses when no type is stored;
     * the sound fields and active days start null.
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

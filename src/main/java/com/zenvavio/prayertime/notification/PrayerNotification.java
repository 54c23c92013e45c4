/*
 * Mutable holder for one prayer's notification choice: the type, a sound URI as a string, a sound
 * name and the prayer time it belongs to.
 */
package com.zenvavio.prayertime.notification;

import com.zenvavio.prayertime.model.NotificationType;
import com.zenvavio.prayertime.model.PrayerTime;

public class PrayerNotification {

    /**
     * Set by PrayerNotificationRepository according to the type, and left null for types without a
     * sound branch, such as NONE.
     */
    protected String soundUri;
    protected String soundName;
    protected PrayerTime prayerTime;
    protected NotificationType notificationType;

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

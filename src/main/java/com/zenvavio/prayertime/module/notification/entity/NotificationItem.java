/*
 * Models one selectable notification choice in a list. It pairs a NotificationType with a string
 * resource id for its title, plus an activation flag, a sound name, extra text and an Azaan.
 * Setting the type also picks the matching title resource, so the title follows the type unless
 * setTitleId replaces it afterwards.
 */
package com.zenvavio.prayertime.module.notification.entity;

import com.zenvavio.prayertime.R;

public class NotificationItem {

    private String extraInfo;
    private NotificationType notificationType;
    private int titleId;
    private String soundName;
    private boolean activated = false;
    private Azaan azaan;


    public NotificationType getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(NotificationType notificationType) {
        this.notificationType = notificationType;
        // Switching on a null type throws a NullPointerException. A type outside the five listed
        // cases falls to default and keeps the previous titleId.
        switch (this.notificationType){

            case NONE:
                titleId = R.string.prayer_time_notification_none;
                break;
            case NOTIFICATION_ONLY:
                titleId = R.string.prayer_time_notification_notif_only;
                break;
            case ALARM:
                titleId = R.string.prayer_time_notification_alarm;
                break;
            case TAKBEER:
                titleId = R.string.prayer_time_notification_takbeer;
                break;
            case FULL_ADZAN:
                titleId = R.string.prayer_time_notification_full_adzan;
                break;
            default:
                break;
        }

    }

    public int getTitleId() {
        return titleId;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean isSelected) {
        this.activated = isSelected;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Azaan getAzaan() {
        return azaan;
    }

    public void setAzaan(Azaan azaan) {
        this.azaan = azaan;
    }


    /**
     * Replaces the title chosen by setNotificationType; a later call to setNotificationType
     * overwrites it again.
     */
    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }
}

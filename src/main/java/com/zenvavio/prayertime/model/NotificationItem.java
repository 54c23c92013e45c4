/*
 * A selectable notification option: a NotificationType paired with the string resource id for its
 * label, an activation flag and optional extra text. The label id is set only inside
 * setNotificationType, so it stays 0 until that setter has run.
 */
package com.zenvavio.prayertime.model;

import com.zenvavio.prayertime.R;

public class NotificationItem {
    private NotificationType notificationType;
    private int titleId;
    private String extraInfo;
    private boolean activated = false;

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(NotificationType notificationType) {
        this.notificationType = notificationType;

        // A null type throws here. Every NotificationType constant has a case, so titleId is
        // always assigned.
        switch (notificationType) {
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
        }
    }

    public int getTitleId() {
        return titleId;
    }


    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}

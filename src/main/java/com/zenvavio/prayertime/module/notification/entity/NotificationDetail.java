/*
 * Describes one notification to show, with a title, subtitle, sound URI, a when value and a
 * notification type, packed into a Parcel so it can pass between Android components. writeToParcel
 * and the CREATOR handle the five fields in the same order. isLongNotification separates ALARM and
 * FULL_ADZAN from the other types.
 */
package com.zenvavio.prayertime.module.notification.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationDetail implements Parcelable {
    public static final String PARCELABLE_CONST = "notification_detail";

    protected String title;
    protected String subtitle;
    protected String soundUri;
    /**
     * Kept as a primitive long, so an unset value reads as 0 rather than null.
     */
    protected long when;
    protected NotificationType notificationType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSoundUri() {
        return soundUri;
    }

    public void setSoundUri(String soundUri) {
        this.soundUri = soundUri;
    }

    public long getWhen() {
        return when;
    }

    public void setWhen(long when) {
        this.when = when;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(NotificationType notificationType) {
        this.notificationType = notificationType;
    }

    /**
     * True only for ALARM and FULL_ADZAN. NONE, NOTIFICATION_ONLY, TAKBEER and a null type all
     * give false.
     */
    public boolean isLongNotification() {
        return notificationType == NotificationType.ALARM || notificationType == NotificationType.FULL_ADZAN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.soundUri);
        dest.writeLong(this.when);
        // notificationType must be set before parceling, since getValue is called on it. On the
        // reading side the string is turned back into a type by
        // NotificationType.getNotificationType.
        dest.writeString(this.notificationType.getValue());
    }

    public static final Parcelable.Creator<NotificationDetail> CREATOR = new Parcelable.Creator<NotificationDetail>() {
        public NotificationDetail createFromParcel(Parcel in) {
            NotificationDetail notificationDetail = new NotificationDetail();
            // Reads must follow the exact write order (title, subtitle, sound URI, when, type),
            // because a Parcel carries no field names.
            notificationDetail.setTitle(in.readString());
            notificationDetail.setSubtitle(in.readString());
            notificationDetail.setSoundUri(in.readString());
            notificationDetail.setWhen(in.readLong());
            notificationDetail.setNotificationType(NotificationType.getNotificationType(in.readString()));
            return notificationDetail;
        }

        public NotificationDetail[] newArray(int size) {
            return new NotificationDetail[size];
        }
    };
}

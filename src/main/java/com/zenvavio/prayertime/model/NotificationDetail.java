/*
 * Carries what a notification needs (title, subtitle, sound URI, a long "when" value and a
 * NotificationType) between components as a Parcelable. writeToParcel and the CREATOR must handle
 * the fields in the same order. The type travels as its string value and is resolved back through
 * NotificationType.getNotificationType.
 */
package com.zenvavio.prayertime.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationDetail implements Parcelable {

    public static final String PARCELABLE_CONST = "notification_detail";

    protected String title;
    protected String subtitle;
    protected String soundUri;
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

    public static final Parcelable.Creator<NotificationDetail> CREATOR = new Parcelable.Creator<NotificationDetail>() {
        // Reads the fields in exactly the order writeToParcel writes them.
        public NotificationDetail createFromParcel(Parcel in) {

            NotificationDetail notificationDetail = new NotificationDetail();
            notificationDetail.setTitle(in.readString());
            notificationDetail.setSubtitle(in.readString());
            notificationDetail.setSoundUri(in.readString());
            notificationDetail.setWhen(in.readLong());
            // A type string that is unknown or null comes back as NOTIFICATION_ONLY, so a parcel
            // never yields a null type.
            notificationDetail.setNotificationType(NotificationType.getNotificationType(in.readString()));

            return notificationDetail;
        }

        public NotificationDetail[] newArray(int size) {
            return new NotificationDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only ALARM and FULL_ADZAN count as long. Every other type, including a null type, gives
     * false.
     */
    public boolean isLongNotification() {
        return notificationType == NotificationType.ALARM || notificationType == NotificationType.FULL_ADZAN;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(title);
        out.writeString(subtitle);
        out.writeString(soundUri);
        out.writeLong(when);
        // notificationType must be non-null here. The three strings may be null, because
        // Parcel.writeString accepts null.
        out.writeString(notificationType.getValue());
    }
}

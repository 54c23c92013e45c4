/*
 * Carries one prayer's pre-prayer reminder settings: the prayer time, the lead time in minutes,
 * the notification type and its sound. BeforePrayerNotificationRepository fills and saves these
 * fields, and the object can be passed between Android components as a Parcelable. Only the prayer
 * kind, prayer time and minutes go into the parcel, so a copy rebuilt by CREATOR has null type,
 * sound and alarm name.
 */
package com.zenvavio.prayertime.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvavio.prayertime.model.NotificationType;
import com.zenvavio.prayertime.model.PrayerKindEnum;
import com.zenvavio.prayertime.model.PrayerTime;

import org.joda.time.DateTime;

public class BeforePrayerNotification implements Parcelable {

    protected PrayerTime prayerTime;
    /**
     * Lead time in minutes before the prayer; 0 is the value the settings screen labels as none.
     */
    protected int minutes;
    protected NotificationType notificationType;
    protected String soundUri;
    protected String alarmName;

    public static final String PARCELABLE_CONST = "before_prayer_time";

    public PrayerTime getPrayerTime() {
        return prayerTime;
    }

    public void setPrayerTime(PrayerTime prayerTime) {
        this.prayerTime = prayerTime;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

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

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is kind, time, minutes, and createFromParcel must read in exactly this
        // order; prayerTime must be non-null here.
        dest.writeString(prayerTime.getPrayerKind().getValue());
        dest.writeSerializable(prayerTime.getTime());
        dest.writeInt(minutes);
    }

    public static final Creator<BeforePrayerNotification> CREATOR = new Creator<BeforePrayerNotification>() {
        @Override
        public BeforePrayerNotification createFromParcel(Parcel source) {

            PrayerTime prayerTime = new PrayerTime();
            // Mirror of writeToParcel: the kind string is turned back into a PrayerKindEnum and
            // the serialized time is cast back to a joda DateTime.
            prayerTime.setPrayerKind(PrayerKindEnum.valueOf(source.readString()));
            prayerTime.setTime((DateTime) source.readSerializable());

            BeforePrayerNotification beforePrayerTime = new BeforePrayerNotification();
            beforePrayerTime.setPrayerTime(prayerTime);
            beforePrayerTime.setMinutes(source.readInt());
            return beforePrayerTime;
        }

        @Override
        public BeforePrayerNotification[] newArray(int size) {
            return new BeforePrayerNotification[size];
        }
    };

}

/*
 * Describes a reminder set a number of minutes before a prayer, along with its notification type,
 * sound and name, and can be passed between Android components as a Parcelable. writeToParcel
 * writes the prayer kind's value, the prayer time and the minutes, in that order. CREATOR reads
 * them back in the same order to rebuild a PrayerTime and the minutes.
 */
package com.zenvavio.prayertime.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

public class BeforePrayerTime implements Parcelable {
    public static final String PARCELABLE_CONST = "before_prayer_time";

    protected PrayerTime prayerTime;
    protected int minutes;
    protected NotificationType notificationType;
    protected String soundUri;
    protected String alarmName;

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
        // prayerTime must be set before parceling, or this line throws NullPointerException. The
        // kind is read back with PrayerKindEnum.valueOf, which accepts only a constant name, so
        // getValue must return that name.
        dest.writeString(this.prayerTime.getPrayerKind().getValue());
        // The DateTime is written with Java serialization and is cast back from Serializable on
        // read.
        dest.writeSerializable(this.prayerTime.getTime());
        dest.writeInt(this.minutes);
    }

    public static final Creator<BeforePrayerTime> CREATOR = new Creator<BeforePrayerTime>() {
        @Override
        public BeforePrayerTime createFromParcel(Parcel source) {
            PrayerTime prayerTime = new PrayerTime();
            prayerTime.setPrayerKind(PrayerKindEnum.valueOf(source.readString()));
            prayerTime.setTime((DateTime) source.readSerializable());

            BeforePrayerTime beforePrayerTime = new BeforePrayerTime();
            beforePrayerTime.setPrayerTime(prayerTime);
            // readInt comes after the string and the serializable, matching the write order;
            // reading them in any other order would misread the parcel.
            beforePrayerTime.setMinutes(source.readInt());
            return beforePrayerTime;
        }

        @Override
        public BeforePrayerTime[] newArray(int size) {
            return new BeforePrayerTime[size];
        }
    };
}

/*
 * Carries the settings for a reminder set a number of minutes before a prayer, and lets it pass
 * between Android components as a Parcelable. The object holds a prayer time, a minute offset, a
 * notification type, and a sound URI and name. Only the prayer kind, the prayer's time and the
 * minute offset go through writeToParcel, and the CREATOR rebuilds an object from those three
 * values alone. The type and sound fields of a recreated object therefore stay null.
 */
package com.zenvavio.prayertime.module.notification.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerTime;

import org.joda.time.DateTime;

public class BeforePrayerNotification implements Parcelable {
    public static final String PARCELABLE_CONST = "before_prayer_time";

    protected PrayerTime prayerTime;
    protected int minutes;
    protected NotificationType notificationType;
    protected String soundUri;
    protected String soundName;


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

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Requires prayerTime and its kind to be non-null, because both are dereferenced here. The
        // write order (kind, time, minutes) is the order createFromParcel reads back, so both
        // sides must change together.
        dest.writeString(this.prayerTime.getPrayerKind().getValue());
        dest.writeSerializable(this.prayerTime.getTime());
        dest.writeInt(this.minutes);
    }

    public static final Parcelable.Creator<BeforePrayerNotification> CREATOR = new Parcelable.Creator<BeforePrayerNotification>() {
        public BeforePrayerNotification createFromParcel(Parcel in) {
            PrayerTime prayTime = new PrayerTime();
            prayTime.setPrayerKind(PrayerKindEnum.valueOf(in.readString()));
            // The time goes through Java serialization, so this cast relies on the writer having
            // stored a DateTime in this slot.
            prayTime.setTime((DateTime) in.readSerializable());

            BeforePrayerNotification beforePrayer = new BeforePrayerNotification();
            beforePrayer.setPrayerTime(prayTime);
            beforePrayer.setMinutes(in.readInt());
            return beforePrayer;
        }

        public BeforePrayerNotification[] newArray(int size) {
            return new BeforePrayerNotification[size];
        }
    };
}

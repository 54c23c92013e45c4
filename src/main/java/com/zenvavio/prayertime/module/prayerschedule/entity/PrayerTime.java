/*
 * Describes one prayer occurrence by kind and time, with display and notification extras. Only
 * kind and time, as epoch millis, go into a parcel, so title, description, notificationType and
 * currentPrayerTime are lost across a parcel.
 */
package com.zenvavio.prayertime.module.prayerschedule.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvavio.prayertime.module.notification.entity.NotificationType;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

public final class PrayerTime implements Parcelable {
    public PrayerKindEnum kind;
    public DateTime time;
    public NotificationType notificationType;
    public String title;
    public String description;
    public boolean currentPrayerTime;

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof PrayerTime) {
            PrayerTime other = (PrayerTime) obj;
            // Equality uses time and kind only, so entries differing only in texts are equal,
            // which matches hashCode. The other entry's time must be non-null.
            return other.time.equals(time) && other.kind == kind;
        }

        // For any object that is not a PrayerTime this falls back to identity, which gives false.
        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields as equals, mapping null to 0. A time hash h and a kind hash k
        // give 31*h + k.
        return 31 * (time != null ? time.hashCode() : 0) + (kind != null ? kind.hashCode() : 0);
    }

    @Override
    public final String toString() {
        LocalDate localDate = new LocalDate(time);
        return kind.getValue() + ISODateTimeFormat.date().print(localDate);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(kind.getValue());
        // Only the instant survives; the zone of time is not written.
        parcel.writeLong(time.getMillis());
    }

    public PrayerTime() {}

    public PrayerKindEnum getPrayerKind() {
        return kind;
    }

    public void setPrayerKind(PrayerKindEnum kind) {
        this.kind = kind;
    }

    public DateTime getTime() {
        return time;
    }

    public void setTime(DateTime time) {
        this.time = time;
    }

    public static final Parcelable.Creator<PrayerTime> CREATOR = new Parcelable.Creator<PrayerTime>() {
        @Override
        public PrayerTime createFromParcel(Parcel parcel) {
            PrayerTime prayerTime = new PrayerTime();
            prayerTime.kind = PrayerKindEnum.valueOf(parcel.readString());
            // Rebuilt from millis alone, so the restored DateTime is in the default zone, not
            // necessarily the original one.
            prayerTime.time = new DateTime(parcel.readLong());
            return prayerTime;
        }

        @Override
        public PrayerTime[] newArray(int size) {
            return new PrayerTime[size];
        }
    };

}

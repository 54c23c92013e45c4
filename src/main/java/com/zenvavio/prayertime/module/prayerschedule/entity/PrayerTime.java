package com.zenvavio.prayertime.module.prayerschedule.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.j1_2;

import com.zenvavio.prayertime.module.notification.entity.NotificationType;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.u_2;

public final class PrayerTime implements Parcelable {
    public PrayerKindEnum kind;
    public DateTime time;
    public NotificationType notificationType;
    public String title;
    public String description;

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof PrayerTime) {
            PrayerTime other = (PrayerTime) obj;
            // DateTime equality also compares chronology and zone, so the same instant in another
            // zone is not equal.
            return other.time.equals(time) && other.kind == kind;
        }

        return super.equals(obj);
    }

    @Override
    public final String toString() {
        LocalDate localDate = new LocalDate((Object) time, (org.joda.time.a_2) null);
        return kind.getValue() + u_2.o.e(localDate);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the kind value and the time as epoch millis are written, in that order.
        parcel.writeString(kind.getValue());
        parcel.writeLong(time.getMillis());
    }

    public PrayerTime() {}

    public static final Parcelable.Creator<PrayerTime> CREATOR = new j1_2( 27 );

}

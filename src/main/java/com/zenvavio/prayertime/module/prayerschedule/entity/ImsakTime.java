/*
 * Holds a day's imsak moment with its display texts and alarm days, and moves it between Android
 * components as a Parcelable. writeToParcel and CREATOR must agree on field order: active days,
 * date, label, detail, time.
 */
package com.zenvavio.prayertime.module.prayerschedule.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

public final class ImsakTime implements Parcelable {
    public DateTime date;
    public DateTime time;
    public String labelText;
    public String detailText;
    public AlarmActiveDaysEnum activeDays;

    // true during the ten minutes starting at the imsak time
    public final boolean isWithinWindow(DateTime currentTime) {
        // The start is inclusive and the end exclusive: with time at 04:30, 04:30:00 is inside the
        // window and 04:40:00 is outside.
        return currentTime.getMillis() >= time.getMillis() &&
                currentTime.getMillis() < time.plusMinutes(10).getMillis();
    }

    @Override
    public final String toString() {
        // Uses date rather than time and keeps only its calendar day, so the label carries no time
        // of day.
        LocalDate localDate = new LocalDate(date);
        return "Imsak" + ISODateTimeFormat.date().print(localDate);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // activeDays must be set before parcelling. It is written with getValue and read back with
        // valueOf, so the round trip works only where getValue equals the constant's name.
        parcel.writeString(activeDays.getValue());
        parcel.writeSerializable(date);
        parcel.writeString(labelText);
        parcel.writeString(detailText);
        parcel.writeSerializable(time);
    }

    public ImsakTime() {}

    /**
     * Both date and time get the same instant.
     */
    public ImsakTime(DateTime time) {
        this.date = time;
        this.time = time;
    }

    public void setAlarmActiveDaysEnum(AlarmActiveDaysEnum activeDays) {
        this.activeDays = activeDays;
    }

    public static final Parcelable.Creator<ImsakTime> CREATOR = new Parcelable.Creator<ImsakTime>() {
        @Override
        public ImsakTime createFromParcel(Parcel parcel) {
            ImsakTime imsakTime = new ImsakTime();
            // Reads fields in exactly the order writeToParcel wrote them. Any mismatch would cast
            // the wrong values.
            imsakTime.activeDays = AlarmActiveDaysEnum.valueOf(parcel.readString());
            imsakTime.date = (DateTime) parcel.readSerializable();
            imsakTime.labelText = parcel.readString();
            imsakTime.detailText = parcel.readString();
            imsakTime.time = (DateTime) parcel.readSerializable();
            return imsakTime;
        }

        @Override
        public ImsakTime[] newArray(int size) {
            return new ImsakTime[size];
        }
    };

}

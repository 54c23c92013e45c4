/*
 * A Parcelable record of a suhoor alarm: its active days, the fajr DateTime, a minutes-before-fajr
 * count, and an alarm sound URI and name. writeToParcel and CREATOR.createFromParcel must write
 * and read the same five fields in the same order, because a Parcel has no field names and a
 * mismatch would put values into the wrong fields. The active-days enum travels as its getValue()
 * string and is rebuilt with valueOf.
 */
package com.zenvavio.prayertime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class SuhoorTime implements Parcelable {
    public static final String PARCELABLE_CONST = "suhoor_time";
    protected AlarmActiveDaysEnum alarmActiveDaysEnum;
    protected DateTime fajrTime;
    protected int minutesBeforeFajr;
    protected String alarmUri;
    protected String alarmName;

    public AlarmActiveDaysEnum getAlarmActiveDaysEnum() {
        return alarmActiveDaysEnum;
    }

    public void setAlarmActiveDaysEnum(AlarmActiveDaysEnum alarmActiveDaysEnum) {
        this.alarmActiveDaysEnum = alarmActiveDaysEnum;
    }

    public DateTime getFajrTime() {
        return fajrTime;
    }

    public void setFajrTime(DateTime fajrTime) {
        this.fajrTime = fajrTime;
    }

    public int getMinutesBeforeFajr() {
        return minutesBeforeFajr;
    }

    public void setMinutesBeforeFajr(int minutesBeforeFajr) {
        this.minutesBeforeFajr = minutesBeforeFajr;
    }

    public String getAlarmUri() {
        return alarmUri;
    }

    public void setAlarmUri(String alarmUri) {
        this.alarmUri = alarmUri;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    @Override
    public String toString() {
        // Combines "Suhoor" with only the calendar date of fajrTime, without a separator. Two
        // instances whose fajr falls on the same day therefore give the same string, whatever
        // their other fields hold.
        return "Suhoor" + new LocalDate(fajrTime).toString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // alarmActiveDaysEnum must be set before parcelling, or this call throws a
        // NullPointerException.
        dest.writeString(alarmActiveDaysEnum.getValue());
        // The Joda DateTime is written with Java serialization, which keeps its zone as well as
        // its instant.
        dest.writeSerializable(fajrTime);
        dest.writeInt(minutesBeforeFajr);
        dest.writeString(alarmUri);
        dest.writeString(alarmName);
    }

    public static final Creator<SuhoorTime> CREATOR = new Creator<SuhoorTime>() {
        public SuhoorTime createFromParcel(Parcel in) {
            SuhoorTime suhoorTime = new SuhoorTime();
            // valueOf accepts only the exact name of an enum constant. If getValue() returns
            // anything else, this throws IllegalArgumentException.
            suhoorTime.setAlarmActiveDaysEnum(AlarmActiveDaysEnum.valueOf(in.readString()));
            // The cast is safe only because the writer put a DateTime at this position.
            suhoorTime.setFajrTime((DateTime) in.readSerializable());
            suhoorTime.setMinutesBeforeFajr(in.readInt());
            suhoorTime.setAlarmUri(in.readString());
            suhoorTime.setAlarmName(in.readString());
            return suhoorTime;
        }

        public SuhoorTime[] newArray(int size) {
            return new SuhoorTime[size];
        }
    };
}

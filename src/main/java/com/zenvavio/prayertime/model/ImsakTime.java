/*
 * Models the imsak time as exactly ten minutes before a given fajr time, together with alarm
 * settings: sound URI, name and active days. It answers timing questions against a current time
 * supplied by the caller. Setting fajr always recomputes the imsak time. As a Parcelable it writes
 * only the fajr time and the alarm fields, and rebuilds the imsak time through setFajrTime when
 * read.
 */
package com.zenvavio.prayertime.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Interval;
import org.joda.time.LocalDate;

public class ImsakTime implements Parcelable {

    public static final String PARCELABLE_CONST = "imsak_time";

    /**
     * Derived from fajrTime and kept in sync only by the constructor and setFajrTime; a fajr of
     * 04:30 gives 04:20.
     */
    protected DateTime time;
    protected DateTime fajrTime;
    protected String alarmUri;
    protected String alarmName;

    protected AlarmActiveDaysEnum alarmActiveDaysEnum;

    /**
     * Leaves both times null. The parcel creator uses it and sets fajr afterwards.
     */
    public ImsakTime() {
    }

    public ImsakTime(DateTime fajrTime) {
        this.fajrTime = fajrTime;
        time = fajrTime.minusMinutes(10);

    }

    public AlarmActiveDaysEnum getAlarmActiveDays() {
        return alarmActiveDaysEnum;
    }

    public void setAlarmActiveDaysEnum(AlarmActiveDaysEnum alarmActiveDaysEnum) {
        this.alarmActiveDaysEnum = alarmActiveDaysEnum;
    }

    public DateTime getTime() {
        return time;
    }

    public DateTime getFajrTime() {
        return fajrTime;
    }

    public void setFajrTime(DateTime fajrTime) {
        this.fajrTime = fajrTime;
        time = fajrTime.minusMinutes(10);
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

    /**
     * One minute is added to the end, so at 04:19:30 with imsak at 04:20 the result is 1 minute 30
     * seconds. Joda's Interval throws if now is later than that end.
     */
    public Duration getTimeRemaining(DateTime now) {

        Interval interval = new Interval(now, time.plusMinutes(1));
        return interval.toDuration();
    }

    /**
     * Strict comparison: at exactly the imsak instant this returns false.
     */
    public boolean isInTheFuture(DateTime now) {
        return time.getMillis() > now.getMillis();
    }

    public boolean isInImsakTime(DateTime now) {
        // A ten-minute window that includes its start and excludes its end. With imsak at 04:20,
        // times from 04:20:00 up to just before 04:30 count, and that end is the fajr time.
        return now.getMillis() >= time.getMillis() && now.getMillis() < time.plusMinutes(10).getMillis();
    }

    @Override
    public String toString() {

        StringBuilder timeInString = new StringBuilder();
        // Produces "Imsak" followed directly by the fajr date in ISO form, with no separator.
        LocalDate localDate = new LocalDate(fajrTime);
        timeInString.append("Imsak").append(localDate.toString());

        return timeInString.toString();
    }

    public static final Parcelable.Creator<ImsakTime> CREATOR = new Parcelable.Creator<ImsakTime>() {
        public ImsakTime createFromParcel(Parcel in) {

            ImsakTime imsakTime = new ImsakTime();
            // Reads fields in the same order writeToParcel writes them. The days string is
            // resolved through valueOf, which needs an exact constant name.
            imsakTime.setAlarmActiveDaysEnum(AlarmActiveDaysEnum.valueOf(in.readString()));
            imsakTime.setFajrTime((DateTime) in.readSerializable());
            imsakTime.setAlarmUri(in.readString());
            imsakTime.setAlarmName(in.readString());

            return imsakTime;
        }

        public ImsakTime[] newArray(int size) {
            return new ImsakTime[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // alarmActiveDaysEnum must be set before writing, because its value is read here.
        out.writeString(alarmActiveDaysEnum.getValue());
        out.writeSerializable(fajrTime);
        out.writeString(alarmUri);
        out.writeString(alarmName);
    }
}

/*
 * Pairs a prayer kind with its moment in time and carries notification and sound settings for it.
 * Its Parcelable code writes only the kind and the time as epoch millis, so every other field is
 * back at its default after unparceling. Equality and hashing also use only time and kind, so
 * entries that differ only in sound or notification settings compare equal.
 */
package com.zenvavio.prayertime.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.Period;

/**
 * model Prayer Time in combination with the Prayer Kind
 */
public class PrayerTime implements Parcelable {
    public static final String PARCELABLE_CONST = "prayer_time";

    /**
     * Waktu solat dari sebuah sholat.
     */
    private DateTime time;

    /**
     * Jenis sholat dari waktu tersebut
     *
     * @see PrayerKindEnum
     */
    private PrayerKindEnum prayerKind;

    private NextPrayerTime nextPrayerTime = null;

    private NextPrayerTime nextPrayerTimeJumah = null;

    @Deprecated
    private boolean currentPrayerTime = false;
    private NotificationType notificationType;

    /**
     * name of the sound
     */
    private String soundName;
    /**
     * Uri of sound
     */
    private String soundUri;

    private AlarmActiveDaysEnum fastingAlarmDays;

    public PrayerTime() {

    }

    public AlarmActiveDaysEnum getFastingAlarmDays() {
        return fastingAlarmDays;
    }

    public void setFastingAlarmDays(AlarmActiveDaysEnum fastingAlarmDays) {
        this.fastingAlarmDays = fastingAlarmDays;
    }

    public void setTime(DateTime time) {
        this.time = time;
    }

    public DateTime getTime() {
        return time;
    }

    public void setPrayerKind(PrayerKindEnum prayerKind) {
        this.prayerKind = prayerKind;
    }

    public PrayerKindEnum getPrayerKind() {
        return prayerKind;
    }

    @Deprecated
    public boolean isNextPrayerTime() {
        // True exactly when setNextPrayerTime was last given a non-null value.
        return nextPrayerTime != null;
    }

    @Deprecated
    public void setNextPrayerTime(NextPrayerTime nextPrayerTime) {
        this.nextPrayerTime = nextPrayerTime;
    }

    @Deprecated
    public NextPrayerTime getNextPrayerTime() {
        return nextPrayerTime;
    }

    @Deprecated
    public boolean isCurrentPrayerTime() {
        return currentPrayerTime;
    }

    @Deprecated
    public void setCurrentPrayerTime(boolean currentPrayerTime) {
        this.currentPrayerTime = currentPrayerTime;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(NotificationType notificationType) {
        this.notificationType = notificationType;
    }

    public NextPrayerTime getNextPrayerTimeJumah() {
        return nextPrayerTimeJumah;
    }

    public void setNextPrayerTimeJumah(NextPrayerTime nextPrayerTimeJumah) {
        this.nextPrayerTimeJumah = nextPrayerTimeJumah;
    }

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public String getSoundUri() {
        return soundUri;
    }

    public void setSoundUri(String soundUri) {
        this.soundUri = soundUri;
    }

    /**
     * get Period from the given time until one minute after the prayer time
     */
    public Period getTimeRemaining(DateTime now) {
        // The interval ends one minute after the prayer: now 12:00 with a 12:10 prayer gives 11
        // minutes. Joda's Interval throws when now is more than a minute past the prayer, because
        // the end would come before the start.
        Interval interval = new Interval(now, time.plusMinutes(1));
        return interval.toPeriod();
    }


    /**
     * check if the prayer time is later than the given {@link DateTime}
     */
    public boolean isInTheFuture(DateTime date) {
        // A strict comparison of millis: the same instant does not count as the future, and time
        // zones do not affect the result.
        return time.getMillis() > date.getMillis();
    }

    /**
     * return string as the prayerKind+date
     */
    @Override
    public String toString() {
        // Gives the kind's value followed directly by the ISO yyyy-MM-dd date of the time, with no
        // separator.
        LocalDate localDate = new LocalDate(time);
        return prayerKind.getValue() + localDate.toString();
    }

    //region parcelable
    public static final Parcelable.Creator<PrayerTime> CREATOR = new Parcelable.Creator<PrayerTime>() {
        public PrayerTime createFromParcel(Parcel in) {
            PrayerTime prayerTime = new PrayerTime();
            // valueOf works because each PrayerKindEnum value string equals its constant name; the
            // read order here must match writeToParcel.
            PrayerKindEnum prayerKind = PrayerKindEnum.valueOf(in.readString());
            prayerTime.setPrayerKind(prayerKind);
            // DateTime(long) uses the default time zone, so the instant survives but the original
            // zone does not.
            DateTime timeStamp = new DateTime(in.readLong());
            prayerTime.setTime(timeStamp);
            return prayerTime;
        }

        public PrayerTime[] newArray(int size) {
            return new PrayerTime[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only kind and time are written; notification type, sounds, fasting days and next-prayer
        // links are not carried.
        dest.writeString(prayerKind.getValue());
        dest.writeLong(time.getMillis());
    }
    //endregion

    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof PrayerTime) {
                PrayerTime prayerTime = (PrayerTime) obj;
                // DateTime.equals compares both the instant and the chronology, so the same
                // instant in different zones is not equal here.
                if (prayerTime.getTime().equals(getTime()) && prayerTime.getPrayerKind() == this.prayerKind) {
                    return true;
                }
            } else {
                // Objects of other types fall back to Object.equals, which is identity.
                return super.equals(obj);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal entries hash alike; a null field adds 0.
        int result = time != null ? time.hashCode() : 0;
        result = 31 * result + (prayerKind != null ? prayerKind.hashCode() : 0);
        return result;
    }
}

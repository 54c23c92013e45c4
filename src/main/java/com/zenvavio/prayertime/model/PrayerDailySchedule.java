/*
 * Holds one day's prayer times together with its date, imsak time and day label, and answers
 * lookups over that list. getPrayerTime and findNextPrayerTime both scan prayerTimeList in stored
 * order and return the first match, so their results depend on the list order the caller built.
 */
package com.zenvavio.prayertime.model;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.parceler.Parcel;

@Parcel
public class PrayerDailySchedule {
    protected DateTime date;

    protected List<PrayerTime> prayerTimeList;

    protected ImsakTime imsakTime;

    protected String day;

    //region getter setter
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public void setImsakTime(ImsakTime imsakTime) {
        this.imsakTime = imsakTime;
    }

    public List<PrayerTime> getPrayerTimeList() {
        return prayerTimeList;
    }

    public void setPrayerTimeList(List<PrayerTime> prayerTimeList) {
        this.prayerTimeList = prayerTimeList;
    }

    public ImsakTime getImsakTime() {
        return imsakTime;
    }
    //endregion

    public PrayerTime getPrayerTime(PrayerKindEnum prayerKind) {
        // Returns the first entry of the requested kind; a DHUHR request with no DHUHR entry
        // retries as JUMAH, and null comes back if neither exists.
        for (PrayerTime time : prayerTimeList) {
            if (time.getPrayerKind() == prayerKind) {
                return time;
            }
        }
        // on fridays the dhuhr slot is stored as jumah
        if (prayerKind == PrayerKindEnum.DHUHR) {
            return getPrayerTime(PrayerKindEnum.JUMAH);
        }
        return null;
    }

    /**
     * check if the schedule date is friday
     *
     * @return isFriday
     */
    public boolean isFriday() {
        // Joda's ISO day-of-week puts FRIDAY at 5.
        if (date.getDayOfWeek() == DateTimeConstants.FRIDAY) {
            return true;
        }
        return false;
    }

    public NextPrayerTime findNextPrayerTime(DateTime now) {
        for (PrayerTime prayerTime : prayerTimeList) {
            // The extra minute keeps a prayer as the next one until a minute after it starts, so a
            // 12:00 entry still matches at 12:00:45; null when all entries are further past.
            if (prayerTime.getTime().plusMinutes(1).isAfter(now)) {
                return new NextPrayerTime(prayerTime, now);
            }
        }
        return null;
    }
}

/*
 * Holds one day's prayer times plus its dhuha, imsak and Hijri data, and answers lookups over that
 * list. Both lookups scan the list in stored order and return the first match, so the list should
 * be sorted by time and must be set before they run.
 */
package com.zenvavio.prayertime.module.prayerschedule.entity;

import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class PrayerDailySchedule {
    protected DateTime date;
    protected List<PrayerTime> prayerTimeList;
    protected DateTime dhuhaTime;
    protected Hijri hijriDate;
    protected ImsakTime imsakTime;
    protected String day;

    public NextPrayerTime findNextPrayerTime(DateTime currentTime) {
        for (PrayerTime prayerTime : getPrayerTimeList()) {
            // A prayer stays next until one minute past its time, matching NextPrayerTime's
            // countdown end. For example, with Asr at 15:30, a call at 15:30:40 still returns Asr.
            if (prayerTime.time.plusMinutes(1).isAfter(currentTime)) {
                return new NextPrayerTime(prayerTime, currentTime);
            }
        }

        // Null once every prayer of the day is more than a minute past.
        return null;
    }

    public DateTime getDate() {
        return date;
    }

    @Deprecated
    public String getDay() {
        return day;
    }

    public DateTime getDhuhaTime() {
        return dhuhaTime;
    }

    public Hijri getHijriDate() {
        return hijriDate;
    }

    public ImsakTime getImsakTime() {
        return imsakTime;
    }

    public PrayerTime getPrayerTime(PrayerKindEnum kind) {
        for (PrayerTime prayerTime : getPrayerTimeList()) {
            // Returns the first entry of the requested kind.
            if (prayerTime.kind == kind) return prayerTime;
        }

        // without a Dhuhr entry, fall back to the Jumah prayer time
        if (kind == PrayerKindEnum.DHUHR) {
            // The recursion ends here: if there is no JUMAH entry either, that call returns null.
            return getPrayerTime(PrayerKindEnum.JUMAH);
        }

        return null;
    }

    public List<PrayerTime> getPrayerTimeList() {
        return prayerTimeList;
    }

    public boolean isFriday() {
        // Needs date to be set, and reads the weekday in date's own time zone.
        return date.getDayOfWeek() == DateTimeConstants.FRIDAY;
    }


    public void setDate(DateTime date) {
        this.date = date;
    }

    @Deprecated
    public void setDay(String day) {
        this.day = day;
    }

    public void setDhuhaTime(DateTime dhuhaTime) {
        this.dhuhaTime = dhuhaTime;
    }

    public void setHijriDate(Hijri hijriDate) {
        this.hijriDate = hijriDate;
    }

    public void setImsakTime(ImsakTime imsakTime) {
        this.imsakTime = imsakTime;
    }

    public void setPrayerTimeList(List<PrayerTime> prayerTimeList) {
        this.prayerTimeList = prayerTimeList;
    }
}

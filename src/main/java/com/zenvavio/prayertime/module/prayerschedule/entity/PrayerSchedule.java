/*
 * Joins today's and tomorrow's daily schedules so the current and next prayer can be found across
 * midnight.
 */
package com.zenvavio.prayertime.module.prayerschedule.entity;

import java.util.List;

import org.joda.time.DateTime;

public class PrayerSchedule {
    public static final String TAG = "PrayerSchedule";

    protected PrayerDailySchedule todaySchedule;
    protected PrayerDailySchedule tomorrowSchedule;

    public PrayerSchedule(PrayerDailySchedule todaySchedule, PrayerDailySchedule tomorrowSchedule) {
        this.todaySchedule = todaySchedule;
        this.tomorrowSchedule = tomorrowSchedule;
    }

    /**
     * Leaves both schedules null, so the find methods would fail until they are set.
     */
    public PrayerSchedule() {
    }

    public PrayerTime findCurrentPrayerTime(DateTime currentTime) {
        List<PrayerTime> prayerTimeList = todaySchedule.getPrayerTimeList();

        // Scans backward so the latest prayer strictly before currentTime wins. The result is null
        // before today's first prayer.
        for (int i = prayerTimeList.size() - 1; i >= 0; i--) {
            PrayerTime prayerTime = prayerTimeList.get(i);
            if (prayerTime.time.isBefore(currentTime)) {
                return prayerTime;
            }
        }

        return null;
    }

    public NextPrayerTime findNextPrayerTime(DateTime currentTime) {
        for (PrayerTime prayerTime : todaySchedule.getPrayerTimeList()) {
            // Unlike PrayerDailySchedule, there is no one-minute grace here: a prayer exactly at
            // currentTime is not next.
            if (prayerTime.time.isAfter(currentTime)) {
                return new NextPrayerTime(prayerTime, currentTime);
            }
        }

        // Only reached when nothing is left today, so the first later prayer tomorrow is taken.
        for (PrayerTime prayerTime : tomorrowSchedule.getPrayerTimeList()) {
            if (prayerTime.time.isAfter(currentTime)) {
                return new NextPrayerTime(prayerTime, currentTime);
            }
        }

        return null;
    }

    public PrayerDailySchedule getTodaySchedule() {
        return todaySchedule;
    }

    public PrayerDailySchedule getTomorrowSchedule() {
        return tomorrowSchedule;
    }
}

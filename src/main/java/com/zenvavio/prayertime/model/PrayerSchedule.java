/*
 * Pairs today's and tomorrow's daily schedules to find the prayer that comes next and the one in
 * progress at a given moment. Both lookups read the lists from PrayerDailySchedule and rely on
 * their stored order.
 */
package com.zenvavio.prayertime.model;

import androidx.annotation.Nullable;

import java.util.List;

import org.joda.time.DateTime;
import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class PrayerSchedule {
    public static final String TAG = "PrayerSchedule";

    protected PrayerDailySchedule todaySchedule;

    protected PrayerDailySchedule tomorrowSchedule;

    @ParcelConstructor
    protected PrayerSchedule() {
    }

    public PrayerSchedule(PrayerDailySchedule todaySchedule, PrayerDailySchedule tomorrowSchedule) {
        this.todaySchedule = todaySchedule;
        this.tomorrowSchedule = tomorrowSchedule;
    }

    //region getter
    public PrayerDailySchedule getTodaySchedule() {
        return todaySchedule;
    }

    public PrayerDailySchedule getTomorrowSchedule() {
        return tomorrowSchedule;
    }
    //endregion

    public NextPrayerTime findNextPrayerTime(DateTime now) {
        // Checks today first and then tomorrow, taking the first entry strictly after now, so a
        // prayer is skipped at its exact instant. Once all of today has passed, the first later
        // entry of tomorrow wins; null if neither list has one.
        for (PrayerTime prayerTime : todaySchedule.getPrayerTimeList()) {
            if (prayerTime.getTime().isAfter(now)) {
                return new NextPrayerTime(prayerTime, now);
            }
        }
        for (PrayerTime prayerTime : tomorrowSchedule.getPrayerTimeList()) {
            if (prayerTime.getTime().isAfter(now)) {
                return new NextPrayerTime(prayerTime, now);
            }
        }
        return null;
    }

    @Nullable
    public PrayerTime findCurrentPrayerTime(DateTime now) {
        List<PrayerTime> todayPrayersTime = todaySchedule.getPrayerTimeList();
        // Walks today's list backwards and stops at the first entry strictly before now, which is
        // the latest started prayer when the list is in time order; before the first entry it
        // returns null.
        for (int i = todayPrayersTime.size() - 1; i >= 0; i--) {
            PrayerTime prayerTime = todayPrayersTime.get(i);
            if (prayerTime.getTime().isBefore(now)) {
                // sunrise is not counted as a current prayer time
                return prayerTime.getPrayerKind() == PrayerKindEnum.SUNRISE ? null : prayerTime;
            }
        }
        return null;
    }
}

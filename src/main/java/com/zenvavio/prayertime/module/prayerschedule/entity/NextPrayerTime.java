/*
 * Pairs an upcoming PrayerTime with the time left until one minute past it. On first request it
 * sorts that duration into a distance category and caches the result.
 */
package com.zenvavio.prayertime.module.prayerschedule.entity;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Interval;

public class NextPrayerTime implements Serializable {
    private PrayerTime prayerTime;
    private Duration timeRemaining;
    private NextPrayerDistanceCategory distanceCategory;

    public NextPrayerTime(PrayerTime prayerTime, DateTime currentTime) {
        this.prayerTime = prayerTime;

        // counts up to one minute after the prayer time
        this.timeRemaining = new Interval(currentTime, this.prayerTime.time.plusMinutes(1)).toDuration();
    }

    public final NextPrayerDistanceCategory getDistanceCategory() {
        // Computed once and cached; timeRemaining is fixed at construction, so the cached value
        // stays correct.
        if (distanceCategory == null) {
            // Truncates to whole minutes. For example, 10 min 59 s counts as 10 and gives
            // VERY_NEAR, 30 min 59 s gives NEAR, and 31 min gives STILL_A_LONG_WAY.
            int timeRemainingInMinutes = timeRemaining.toStandardMinutes().getMinutes();
            if (timeRemainingInMinutes <= 10) {
                distanceCategory = NextPrayerDistanceCategory.VERY_NEAR;
            } else if (timeRemainingInMinutes > 10 && timeRemainingInMinutes <= 30) {
                distanceCategory = NextPrayerDistanceCategory.NEAR;
            } else {
                distanceCategory = NextPrayerDistanceCategory.STILL_A_LONG_WAY;
            }
        }

        return distanceCategory;
    }

    public final PrayerTime getPrayerTime() {
        return prayerTime;
    }

    public final Duration getTimeRemaining() {
        return this.timeRemaining;
    }
}

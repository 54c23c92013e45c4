/*
 * Pairs a prayer with the time left until it, measured from a given moment. The distance category
 * is worked out on first request.
 */
package com.zenvavio.prayertime.model;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Interval;
import org.joda.time.Minutes;

public class NextPrayerTime implements Serializable {

    private PrayerTime prayerTime;
    private Duration timeRemaining;
    private NextPrayerDistanceCategory distanceCategory;

    public NextPrayerTime(PrayerTime prayerTime, DateTime currentDateTime) {
        this.prayerTime = prayerTime;

        // One minute is added to the prayer time, so the countdown covers the prayer's own minute.
        // Interval throws if currentDateTime is past that end.
        Interval interval = new Interval(currentDateTime, prayerTime.getTime().plusMinutes(1));
        timeRemaining = interval.toDuration();
    }

    public PrayerTime getPrayerTime() {
        return prayerTime;
    }

    public Duration getTimeRemaining() {
        return timeRemaining;
    }

    public NextPrayerDistanceCategory getDistanceCategory() {

        // Computed once and cached. timeRemaining is fixed at construction, so the cached value
        // stays correct.
        if(distanceCategory==null) {
            Minutes periodInMinutes = timeRemaining.toStandardMinutes();

            int minutes = periodInMinutes.getMinutes();

            // Whole minutes, truncated: 10 min 59 s counts as 10 and is VERY_NEAR, 11 to 30 is
            // NEAR, and anything above 30 is STILL_A_LONG_WAY.
            if(minutes <= 10) {
                distanceCategory = NextPrayerDistanceCategory.VERY_NEAR;
            } else if(minutes > 10 && minutes <= 30) {
                distanceCategory = NextPrayerDistanceCategory.NEAR;
            } else {
                distanceCategory = NextPrayerDistanceCategory.STILL_A_LONG_WAY;
            }
        }

        return distanceCategory;
    }

}

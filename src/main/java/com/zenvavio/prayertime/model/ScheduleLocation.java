/*
 * Holds a device location, country code and time zone for schedule lookups, built through a fluent
 * Builder. The public no-argument constructor leaves all three fields null. The builder passes on
 * only what was set before build, so any unset field also stays null.
 */
package com.zenvavio.prayertime.model;

import android.location.Location;

import org.joda.time.DateTimeZone;

public class ScheduleLocation {
    private Location location;

    private String countryCode;

    private DateTimeZone timeZone;

    public ScheduleLocation() {

    }

    private ScheduleLocation(Builder builder) {
        location = builder.location;
        countryCode = builder.countryCode;
        timeZone = builder.timeZone;
    }


    public Location getLocation() {
        return location;
    }

    public String getCountryCode() {
        return countryCode;
    }


    public DateTimeZone getTimeZone() {
        return timeZone;
    }


    public static final class Builder {
        private Location location;
        private String countryCode;
        private DateTimeZone timeZone;

        public Builder location(Location val) {
            location = val;
            return this;
        }

        public Builder countryCode(String val) {
            countryCode = val;
            return this;
        }

        public Builder timeZone(DateTimeZone val) {
            timeZone = val;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several locations.
         */
        public ScheduleLocation build() {
            return new ScheduleLocation(this);
        }
    }
}

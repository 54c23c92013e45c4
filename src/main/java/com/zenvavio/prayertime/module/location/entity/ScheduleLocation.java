/*
 * Holds where a schedule applies: an Android Location, a country code, a Joda time zone and a
 * display name. Values are set on Builder, copied into a new object by build, and read back only
 * through getters, since no setters exist. The public no-argument constructor leaves every field
 * null.
 */
package com.zenvavio.prayertime.module.location.entity;

import android.location.Location;

import com.zenvavio.prayertime.model.LatLong;

import org.joda.time.DateTimeZone;

public class ScheduleLocation {
    private Location location;
    private String countryCode;
    private DateTimeZone timeZone;
    private String locationName;

    public ScheduleLocation() {
    }

    private ScheduleLocation(Builder builder) {
        location = builder.location;
        countryCode = builder.countryCode;
        timeZone = builder.timeZone;
        locationName = builder.locationName;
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

    public String getLocationName() {
        return locationName;
    }

    public static final class Builder {
        private Location location;
        private String countryCode;
        private DateTimeZone timeZone;
        private String locationName;

        public Builder location(Location val) {
            location = val;
            return this;
        }
        /**
         * Creates a fresh Location with an empty provider name and copies only latitude and
         * longitude, so altitude, accuracy and time stay unset. A later call to either location
         * method replaces the earlier value.
         */
        public Builder location(LatLong latLong){
            location = new Location("");
            location.setLatitude(latLong.getLatitude());
            location.setLongitude(latLong.getLongitude());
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

        public Builder locationName(String locationName) {
            this.locationName = locationName;
            return this;
        }

        /**
         * Fields never set on the builder stay null in the result. The builder can be called
         * again, and each build returns a separate object.
         */
        public ScheduleLocation build() {
            return new ScheduleLocation(this);
        }
    }
}

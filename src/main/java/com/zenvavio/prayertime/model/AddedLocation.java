/*
 * Holds one user-added location as a row of the added_location table, with each field bound to a
 * column by its Column annotation and _id as the primary key. Callers fill it through the setters,
 * while id has only a getter, so this class never assigns it.
 */
package com.zenvavio.prayertime.model;

import com.zenvavio.prayertime.database.genericdao.annotation.Column;
import com.zenvavio.prayertime.database.genericdao.annotation.Table;

/**
 * User's location
 */
@Table(value="added_location")
public class AddedLocation {
    @Column(name = "_id", primaryKey = true)
    private long id;

    @Column(name = "name")
    private String name;
    @Column(name = "country_code")
    private String countryCode;
    /**
     * No range check is made on either coordinate, so any double is stored exactly as given.
     */
    @Column(name = "latitude")
    private double latitude;
    @Column(name = "longitude")
    private double longitude;
    @Column(name = "timezone_id")
    private String timezoneId;
    @Column(name = "timezone_offset")
    private int timezoneOffset;
    @Column(name = "dst_offset")
    private int dstOffset;

    /**
     * Leaves every field at its Java default: 0 for id and the numeric fields, null for the
     * strings.
     */
    public AddedLocation() {}

    public AddedLocation(int i) {}

    public final String getCountryCode() {
        return countryCode;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final int getDstOffset() {
        return dstOffset;
    }

    public final void setDstOffset(int dstOffset) {
        this.dstOffset = dstOffset;
    }

    public final long getId() {
        return id;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getTimezoneId() {
        return timezoneId;
    }

    public final void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public final int getTimezoneOffset() {
        return timezoneOffset;
    }

    public final void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }
}

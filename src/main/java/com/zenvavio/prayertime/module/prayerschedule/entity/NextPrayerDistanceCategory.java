/*
 * Names the buckets that sort the time left before a prayer.
 */
package com.zenvavio.prayertime.module.prayerschedule.entity;

public enum NextPrayerDistanceCategory {
    VERY_NEAR,
    NEAR,
    STILL_A_LONG_WAY,
    CURRENT
}

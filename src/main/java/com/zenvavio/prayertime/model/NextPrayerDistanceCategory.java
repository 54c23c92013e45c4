/*
 * Buckets for how far away the next prayer is. NextPrayerTime assigns VERY_NEAR, NEAR or
 * STILL_A_LONG_WAY.
 */
package com.zenvavio.prayertime.model;

public enum NextPrayerDistanceCategory {
    VERY_NEAR,
    NEAR,
    STILL_A_LONG_WAY, CURRENT
}

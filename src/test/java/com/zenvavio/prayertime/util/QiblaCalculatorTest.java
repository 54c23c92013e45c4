/*
 * Checks calculateQiblaAngle for points on the target's meridian, where a delta of 0.0 demands
 * exact bearings. A point south of the target must face due north (0), and a point north of it due
 * south (180).
 */
package com.zenvavio.prayertime.util;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QiblaCalculatorTest {

    /**
     * Builds a Location carrying only latitude and longitude, which is all the calculator is
     * given.
     */
    private static Location at(double latitude, double longitude) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void sameMeridianPointsStraightNorthOrSouth() {
        assertEquals(0.0, QiblaCalculator.calculateQiblaAngle(at(10.0, 39.8262)), 0.0);
        assertEquals(180.0, QiblaCalculator.calculateQiblaAngle(at(40.0, 39.8262)), 0.0);
    }
}

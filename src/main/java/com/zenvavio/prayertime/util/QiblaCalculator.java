package com.zenvavio.prayertime.util;

import android.location.Location;

public class QiblaCalculator {

    /**
     * Initial great-circle bearing from the location to the Kaaba, in degrees clockwise from true
     * north, within [0, 360).
     */
    public static double calculateQiblaAngle(Location location) {
        // Coordinates of the Kaaba in Mecca
        double destinationLatitude = Math.toRadians(21.4225); // Convert to radians
        double destinationLongitude = Math.toRadians(39.8262); // Convert to radians

        // Current location coordinates
        double sourceLatitude = Math.toRadians(location.getLatitude()); // Convert to radians
        double sourceLongitude = Math.toRadians(location.getLongitude()); // Convert to radians

        // Calculate the qibla angle
        double y = Math.cos(destinationLatitude) * Math.sin(destinationLongitude - sourceLongitude);
        // Straight north or south when there is no east-west component
        if (y == 0.0) {
            // Standing exactly at the Kaaba, with equal latitude and longitude, falls through to
            // 180.
            if (destinationLatitude > sourceLatitude) {
                return 0.0;
            }
            return 180.0;
        }
        double x = Math.sin(destinationLatitude) * Math.cos(sourceLatitude)
                - (Math.sin(sourceLatitude) * Math.cos(destinationLatitude) * Math.cos(destinationLongitude - sourceLongitude));
        // atan2 returns -180 to 180. For example, -45 becomes (-45 + 360) % 360 = 315.
        double qiblaAngle = Math.atan2(y, x) * 180.0 / Math.PI;

        // Ensure the result is in the range 0 - 360 degrees
        qiblaAngle = (qiblaAngle + 360) % 360;
        return qiblaAngle;
    }
}

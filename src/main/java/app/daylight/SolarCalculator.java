/*
 * Works out solar event times and formats them as clock text. sunPosition turns a Julian date into
 * the sun's declination and equation of time. sunEventTime combines these with the instance's
 * latitude and julianDate to find the hour at which the sun reaches a given angle, and formatTime
 * renders hours as 12-hour text. The caller must set the instance fields these methods read
 * (julianDate, latitude, nanText, method and the method ids), since nothing here assigns them.
 */
package app.daylight;

import java.util.HashMap;

public final class SolarCalculator {
    public String nanText;
    public int day;
    public HashMap cache;
    public int[] buffer;
    public int year;
    public int month;
    public int method;
    public double latitude;
    public double longitude;
    public double elevation;
    public double julianDate;
    public int hour;
    public int minute;
    public int second;
    public int offset;
    public int zone;
    public int format;
    public int style;
    public int mode;
    public int level;
    public int count;
    public int index;
    public int range;
    public int step;
    public int methodHalf;
    public int methodFixed;
    public int methodDivide;
    public int flags;
    public int state;
    public int kind;

    public static double sinDegrees(double degrees) {
        return Math.sin(degrees * Math.PI / 180.0);
    }

    public static double normalizeDegrees(double degrees) {
        // Wraps any angle into 0..360. For example, -30 becomes -30 - (-1 × 360) = 330, and 725
        // becomes 5.
        double normalized = degrees - Math.floor(degrees / 360.0) * 360.0;
        if (normalized < 0.0) {
            normalized += 360.0;
        }
        return normalized;
    }

    public static double normalizeHours(double hours) {
        // Wraps hours into 0..24. For example, 25.5 becomes 1.5 and -1 becomes 23.
        double normalized = hours - Math.floor(hours / 24.0) * 24.0;
        if (normalized < 0.0) {
            normalized += 24.0;
        }
        return normalized;
    }

    // Returns the sun's declination in degrees and the equation of time in hours for a Julian date.
    public static double[] sunPosition(double jd) {
        // Days elapsed since the J2000.0 epoch, which is Julian date 2451545.0.
        double d = jd - 2451545.0;
        double meanAnomaly = normalizeDegrees(0.98560028 * d + 357.529);
        double meanLongitude = normalizeDegrees(0.98564736 * d + 280.459);
        double ecliptic = normalizeDegrees(meanLongitude + 1.915 * sinDegrees(meanAnomaly) + 0.02 * sinDegrees(2.0 * meanAnomaly));
        double obliquity = 23.439 - d * 3.6E-7;
        double sinOb = sinDegrees(obliquity);
        double declination = Math.asin(sinOb * sinDegrees(ecliptic)) * 180.0 / Math.PI;
        double rightAscension = Math.atan2(Math.cos(obliquity * Math.PI / 180.0) * sinDegrees(ecliptic), Math.cos(ecliptic * Math.PI / 180.0)) * 180.0 / Math.PI;
        return new double[]{
                declination,
                meanLongitude / 15.0 - normalizeHours(rightAscension / 15.0)
        };
    }

    public final double sunEventTime(double elevationAngle, double dayOffset) {
        double declination = sunPosition(this.julianDate + dayOffset)[0];
        double equation = sunPosition(this.julianDate + dayOffset)[1];
        // Cosine of the hour angle at which the sun's altitude equals -elevationAngle. If the
        // absolute value exceeds 1, the sun never reaches that altitude that day; acos then yields
        // NaN, which formatTime turns into nanText.
        double cosH = (-sinDegrees(elevationAngle)
                - sinDegrees(this.latitude) * sinDegrees(declination))
                / (Math.cos(this.latitude * Math.PI / 180.0) * Math.cos(declination * Math.PI / 180.0));

        double timeOfDay = Math.acos(cosH) * 180.0 / Math.PI / 15.0;
        // sin(a) equals sin(180 - a), so an angle above 90 reaches the same altitude. Negating the
        // offset places that event before solar noon instead of after it.
        if (elevationAngle > 90.0) {
            timeOfDay = -timeOfDay;
        }
        // The result is not wrapped and may fall outside 0..24. formatTime normalizes it.
        return normalizeHours(12.0 - equation) + timeOfDay;
    }

    public final String formatTime(double time24h, boolean noSuffix) {
        if (Double.isNaN(time24h)) {
            return this.nanText;
        }
        // half a minute is added so the minutes round to the nearest value
        time24h = normalizeHours(time24h + 0.008333333333333333);
        // Example: 13.083 h becomes 13.0913 after the half minute is added. That gives hour 13,
        // minute floor(0.0913 × 60) = 5, and then "01:05 pm".
        int hour = (int) Math.floor(time24h);
        double minuteRaw = Math.floor((time24h - (double) hour) * 60.0);
        String ampm = hour >= 12 ? "pm" : "am";
        // Maps 0 to 12, 13 to 1 and 12 to 12. am/pm is decided beforehand from the 24-hour value.
        hour = (hour + 11) % 12 + 1;

        if (!noSuffix) {
            // After the mapping the hour is 1..12, so the branches only choose leading zeros. An
            // hour of 1..9 and a minute of 0..9 are each padded, as in "07:30 am".
            if (hour >= 0 && hour <= 9 && minuteRaw >= 0 && minuteRaw <= 9) {
                return new StringBuilder("0").append(hour).append(":0")
                        .append(Math.round(minuteRaw)).append(" ").append(ampm).toString();
            }
            if (hour >= 0 && hour <= 9) {
                return new StringBuilder("0").append(hour).append(":")
                        .append(Math.round(minuteRaw)).append(" ").append(ampm).toString();
            }
            if (minuteRaw >= 0 && minuteRaw <= 9) {
                return hour + ":0" + Math.round(minuteRaw) + " " + ampm;
            }
            return hour + ":" + Math.round(minuteRaw) + " " + ampm;

        } else {
            if (hour >= 0 && hour <= 9 && minuteRaw >= 0 && minuteRaw <= 9) {
                return new StringBuilder("0").append(hour).append(":0")
                        .append(Math.round(minuteRaw)).toString();
            }
            if (hour >= 0 && hour <= 9) {
                return new StringBuilder("0").append(hour).append(":")
                        .append(Math.round(minuteRaw)).toString();
            }
            if (minuteRaw >= 0 && minuteRaw <= 9) {
                return hour + ":0" + Math.round(minuteRaw);
            }
            return hour + ":" + Math.round(minuteRaw);
        }

    }

    /**
     * The three ids are compared in the order divide, half, fixed, so if two ids are equal the
     * earlier check wins. Only the divide mode uses the argument (30 gives 0.5). No match returns
     * 0.
     */
    public final double adjustmentFactor(double adjustment) {
        if (this.method == this.methodDivide) {
            return adjustment / 60.0;
        }
        if (this.method == this.methodHalf) {
            return 1.0 / 2.0;
        }
        if (this.method == this.methodFixed) {
            return 0.14286;
        }
        return 0.0;
    }
}

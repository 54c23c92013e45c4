/*
 * Settings live in instance fields: method, juristic and high-latitude ids from setters, the
 * rounding mode, and seven minute offsets from tune. getPrayerTimes stores the place and a
 * longitude-corrected Julian date in fields that the sun-position helpers read. computeDayTimes
 * derives each time in hours from one pass over fixed initial guesses. It then shifts the times to
 * the zone and applies minute-based Maghrib and Isha, the optional high-latitude limits and the
 * offsets, in that order. format turns each value into text.
 */
package com.zenvavio.prayertime.lib;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.LocalDate;

/**
 * Astronomical prayer-time calculator used for the methods that do not go through Adhan.
 * Times are computed from the sun's declination and the equation of time for the date, then
 * shifted to the zone offset given in hours. getPrayerTimes returns seven "HH:mm" strings in the
 * order Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha (or "-----" where the sun never reaches
 * the angle). tune() adds minutes per slot in that same order.
 */
public class PrayTime {

    /**
     * Uses Math.round on the minute of day, so 30 seconds or more round up.
     */
    public static final int ROUNDING_NEAREST = 0;
    /** Any seconds round the minute up. */
    public static final int ROUNDING_CEIL = 1;
    /** Seconds are dropped (Umm al-Qura tables list the minute that has begun). */
    public static final int ROUNDING_UQ = 2;

    // Calculation methods
    public int Jafari = 0;    // Ithna Ashari
    public int Karachi = 1;   // University of Islamic Sciences, Karachi
    public int ISNA = 2;      // Islamic Society of North America
    public int MWL = 3;       // Muslim World League
    public int Makkah = 4;    // Umm al-Qura, Makkah
    public int Egypt = 5;     // Egyptian General Authority of Survey
    public int Custom = 6;    // Custom setting (20 / 18, as used for IMS and MUIS)
    public int Tehran = 7;    // Institute of Geophysics, University of Tehran
    public int Uoif = 8;      // Union des Organisations Islamiques de France
    public int Qatar = 9;
    public int Dubai = 10;
    public int Kuwait = 11;

    // Asr juristic methods
    public int Shafii = 0;
    /**
     * Used as 1 + asrJuristic, the shadow factor in asrTime: 1 for Shafii, 2 for Hanafi.
     */
    public int Hanafi = 1;

    // Adjusting methods for higher latitudes
    public int None = 0;
    /**
     * Any value other than None enables adjustHighLatTimes. nightPortion then uses a seventh of
     * the night for OneSeventh, angle / 60 for AngleBased, and half the night for anything else.
     */
    public int MidNight = 1;
    public int OneSeventh = 2;
    public int AngleBased = 3;

    // Time formats
    public int Time24 = 0;

    /** Per method: fajr angle, maghrib selector (0 = angle, 1 = minutes after sunset), maghrib
     * value, isha selector (0 = angle, 1 = minutes after maghrib), isha value. */
    private static final double[][] METHOD_PARAMS = {
            {16, 0, 4, 0, 14},      // Jafari
            {18, 1, 0, 0, 18},      // Karachi
            {15, 1, 0, 0, 15},      // ISNA
            {18, 1, 0, 0, 17},      // MWL
            {18.5, 1, 0, 1, 90},    // Makkah
            {19.5, 1, 0, 0, 17.5},  // Egypt
            {20, 1, 0, 0, 18},      // Custom
            {17.7, 0, 4.5, 0, 14},  // Tehran
            {12, 1, 0, 0, 12},      // UOIF
            {18, 1, 0, 1, 90},      // Qatar
            {18.2, 1, 0, 0, 18.2},  // Dubai
            {18, 1, 0, 0, 17.5},    // Kuwait
    };

    /**
     * The method id indexes a row of METHOD_PARAMS, so only 0 to 11 are valid. setCalcMethod
     * stores any int, and an id outside that range fails in computeDayTimes.
     */
    private int calcMethod = MWL;
    private int asrJuristic = Shafii;
    private int adjustHighLats = MidNight;
    private int timeFormat = Time24;
    private int roundingMethod = ROUNDING_NEAREST;
    /**
     * Minutes added to each slot, in result order. All are zero until tune is called.
     */
    private final int[] offsets = new int[7];

    /**
     * Set on each getPrayerTimes call and read by sunAngleTime and asrTime.
     */
    private double latitude;
    private double longitude;
    private double timeZone;
    /**
     * Julian date of the day at 0h UT minus the longitude as a fraction of a day, so sunPosition
     * samples the sun near the place's local date.
     */
    private double julianDate;

    /**
     * tZone is in hours, so a zone of 5:30 is passed as 5.5. The result holds seven strings, one
     * per slot.
     */
    public ArrayList<String> getPrayerTimes(LocalDate date, double latitude, double longitude, double tZone) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = tZone;
        // For example, longitude 90 subtracts 90 / 360 = 0.25 day.
        this.julianDate = julianDate(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth())
                - longitude / (15.0 * 24.0);
        double[] times = computeDayTimes();
        ArrayList<String> result = new ArrayList<>();
        for (double t : times) {
            result.add(format(t));
        }
        return result;
    }

    private double[] computeDayTimes() {
        double[] p = METHOD_PARAMS[calcMethod];
        // Initial guesses in hours for each slot, turned into fractions of a day below (5 / 24 is
        // about 0.208). They offset the Julian date at which the sun is sampled. There is a single
        // pass with no refinement.
        double[] t = {5, 6, 12, 13, 18, 18, 18};
        for (int i = 0; i < t.length; i++) {
            t[i] /= 24.0;
        }
        double[] times = new double[7];
        times[0] = sunAngleTime(p[0], t[0], true);
        // 0.833 degrees below the horizon for sunrise and sunset, which allows for refraction and
        // the sun's radius.
        times[1] = sunAngleTime(0.833, t[1], true);
        times[2] = midDay(t[2]);
        times[3] = asrTime(1 + asrJuristic, t[3]);
        times[4] = sunAngleTime(0.833, t[4], false);
        // Angle-based Maghrib uses p[2] as its angle. For minute-based methods this value is
        // replaced after the zone shift.
        times[5] = sunAngleTime(p[2], t[5], false);
        times[6] = sunAngleTime(p[4], t[6], false);

        for (int i = 0; i < 7; i++) {
            // Converts the place's local mean solar time to zone time. At longitude 106.8 and zone
            // 7 the shift is 7 - 7.12 = -0.12 hour.
            times[i] += timeZone - longitude / 15.0;
        }
        // Every minute-based row has 0 minutes, so for those methods Maghrib equals the shifted
        // sunset.
        if (p[1] == 1) {
            times[5] = times[4] + p[2] / 60.0;
        }
        // Makkah and Qatar set Isha 90 minutes, or 1.5 hours, after Maghrib. It must run after the
        // Maghrib step above, whose result it reads.
        if (p[3] == 1) {
            times[6] = times[5] + p[4] / 60.0;
        }
        // The limits run after the zone shift and before the offsets, so tune also shifts any time
        // the limits changed.
        if (adjustHighLats != None) {
            adjustHighLatTimes(times, p);
        }
        for (int i = 0; i < 7; i++) {
            times[i] += offsets[i] / 60.0;
        }
        return times;
    }

    private void adjustHighLatTimes(double[] times, double[] p) {
        // Night length from sunset forward to sunrise, wrapped past midnight. Sunset 20.0 and
        // sunrise 4.0 give fixHour(-16) = 8 hours.
        double nightTime = timeDiff(times[4], times[1]);

        double fajrDiff = nightPortion(p[0]) * nightTime;
        // NaN means the sun never reached the angle. Otherwise the computed time is kept only
        // while it lies within the limit. With MidNight and an 8 hour night the limit is 4 hours,
        // so a missing Fajr becomes 4.0 - 4 = 0.0.
        if (Double.isNaN(times[0]) || timeDiff(times[0], times[1]) > fajrDiff) {
            times[0] = times[1] - fajrDiff;
        }
        // Minute-based Isha is limited as if it were an 18 degree angle.
        double ishaAngle = p[3] == 0 ? p[4] : 18;
        double ishaDiff = nightPortion(ishaAngle) * nightTime;
        if (Double.isNaN(times[6]) || timeDiff(times[4], times[6]) > ishaDiff) {
            times[6] = times[4] + ishaDiff;
        }
        // Minute-based Maghrib uses 4 degrees for its limit.
        double maghribAngle = p[1] == 0 ? p[2] : 4;
        double maghribDiff = nightPortion(maghribAngle) * nightTime;
        if (Double.isNaN(times[5]) || timeDiff(times[4], times[5]) > maghribDiff) {
            times[5] = times[4] + maghribDiff;
        }
    }

    /**
     * AngleBased with 18 degrees gives 0.3 of the night, which is 2.4 hours of an 8 hour night.
     */
    private double nightPortion(double angle) {
        if (adjustHighLats == AngleBased) {
            return angle / 60.0;
        } else if (adjustHighLats == OneSeventh) {
            return 1.0 / 7.0;
        }
        return 0.5;
    }

    /**
     * Hours from time1 forward to time2, in the range 0 to 24.
     */
    private static double timeDiff(double time1, double time2) {
        return fixHour(time2 - time1);
    }

    private String format(double time) {
        // A time that is still NaN, because the limits are off or did not replace it, is shown as
        // dashes.
        if (Double.isNaN(time)) {
            return "-----";
        }
        double minutesOfDay = fixHour(time) * 60.0;
        long minutes;
        if (roundingMethod == ROUNDING_CEIL) {
            // The small margin stops a whole minute carrying floating-point noise from rounding up
            // a further minute.
            minutes = (long) Math.ceil(minutesOfDay - 1e-6);
        } else if (roundingMethod == ROUNDING_UQ) {
            minutes = (long) Math.floor(minutesOfDay);
        } else {
            minutes = Math.round(minutesOfDay);
        }
        // Keeps the value in 0 to 1439, so 23:59.6 rounded to 1440 prints as 00:00.
        minutes = ((minutes % 1440) + 1440) % 1440;
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    // Sun position: declination and equation of time for a julian date
    private double[] sunPosition(double jd) {
        // Days since the J2000 epoch. g is the sun's mean anomaly, q its mean longitude and l its
        // ecliptic longitude, each in degrees wrapped into 0 to 360. e is the obliquity of the
        // ecliptic.
        double d = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * d);
        double q = fixAngle(280.459 + 0.98564736 * d);
        double l = fixAngle(q + 1.915 * dsin(g) + 0.020 * dsin(2 * g));
        double e = 23.439 - 0.00000036 * d;
        double ra = darctan2(dcos(e) * dsin(l), dcos(l)) / 15.0;
        // Equation of time in hours: the mean longitude over 15 minus the right ascension in
        // hours.
        double eqt = q / 15.0 - fixHour(ra);
        double decl = darcsin(dsin(e) * dsin(l));
        return new double[]{decl, eqt};
    }

    private double midDay(double t) {
        // Solar noon in local mean time, 12 minus the equation of time, wrapped into 0 to 24.
        double eqt = sunPosition(julianDate + t)[1];
        return fixHour(12 - eqt);
    }

    private double sunAngleTime(double angle, double t, boolean beforeNoon) {
        double decl = sunPosition(julianDate + t)[0];
        double noon = midDay(t);
        // Hour angle, in hours, at which the sun stands the given degrees below the horizon. When
        // the acos argument leaves -1..1 at high latitudes, acos returns NaN and so does the time.
        double v = darccos((-dsin(angle) - dsin(decl) * dsin(latitude))
                / (dcos(decl) * dcos(latitude))) / 15.0;
        return noon + (beforeNoon ? -v : v);
    }

    private double asrTime(double factor, double t) {
        double decl = sunPosition(julianDate + t)[0];
        // Altitude at which a shadow equals factor times the object plus its noon shadow. It is
        // negated because sunAngleTime takes degrees below the horizon.
        double angle = -darccot(factor + dtan(Math.abs(latitude - decl)));
        return sunAngleTime(angle, t, false);
    }

    private static double julianDate(int year, int month, int day) {
        // January and February count as months 13 and 14 of the previous year, and b is the
        // Gregorian correction. For 2000-01-01 this gives a = 19, b = -13 and 2452653 + 428 + 1 -
        // 13 - 1524.5 = 2451544.5.
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4.0);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /**
     * The calculation works in degrees throughout, so these helpers convert to and from radians.
     */
    private static double dsin(double d) { return Math.sin(Math.toRadians(d)); }
    private static double dcos(double d) { return Math.cos(Math.toRadians(d)); }
    private static double dtan(double d) { return Math.tan(Math.toRadians(d)); }
    private static double darcsin(double x) { return Math.toDegrees(Math.asin(x)); }
    private static double darccos(double x) { return Math.toDegrees(Math.acos(x)); }
    private static double darctan2(double y, double x) { return Math.toDegrees(Math.atan2(y, x)); }
    private static double darccot(double x) { return Math.toDegrees(Math.atan(1 / x)); }

    /**
     * Wraps into 0 to 360, for example -30 becomes 330.
     */
    private static double fixAngle(double a) {
        a = a - 360.0 * Math.floor(a / 360.0);
        return a < 0 ? a + 360.0 : a;
    }

    /**
     * Wraps into 0 to 24 hours, for example -1.5 becomes 22.5.
     */
    private static double fixHour(double a) {
        a = a - 24.0 * Math.floor(a / 24.0);
        return a < 0 ? a + 24.0 : a;
    }

    /**
     * Copies as many minute offsets as both arrays hold. A shorter array leaves the later slots
     * unchanged, and extra values in a longer one are ignored.
     */
    public void tune(int[] offsetTimes) {
        for (int i = 0; i < offsets.length && i < offsetTimes.length; i++) {
            offsets[i] = offsetTimes[i];
        }
    }

    public void setCalcMethod(int calcMethod) { this.calcMethod = calcMethod; }
    public void setAsrJuristic(int asrJuristic) { this.asrJuristic = asrJuristic; }
    public void setAdjustHighLats(int adjustHighLats) { this.adjustHighLats = adjustHighLats; }
    public void setTimeFormat(int timeFormat) { this.timeFormat = timeFormat; }
    public int getRoundingMethod() { return roundingMethod; }
    public void setRoundingMethod(int roundingMethod) { this.roundingMethod = roundingMethod; }

    public int getJafari() { return Jafari; }
    public int getKarachi() { return Karachi; }
    public int getISNA() { return ISNA; }
    public int getMWL() { return MWL; }
    public int getMakkah() { return Makkah; }
    public int getEgypt() { return Egypt; }
    public int getCustom() { return Custom; }
    public int getTehran() { return Tehran; }
    public int getUoif() { return Uoif; }
    public int getQatar() { return Qatar; }
    public int getDubai() { return Dubai; }
    public int getShafii() { return Shafii; }
    public int getHanafi() { return Hanafi; }
    public int getTime24() { return Time24; }
}

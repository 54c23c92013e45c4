/*
 * Converts calendar dates to a running day count and back, using the Julian calendar up to 4
 * October 1582 and the Gregorian calendar from 15 October 1582. toJulian validates the date with
 * legalDate and moves January and February into the previous year so each year starts in March. It
 * then adds whole years, the month offset from monthTotals, the day and gregorianCorrection.
 * toGregorian turns a count back into an HDate using only truncating long arithmetic.
 */
package tk.braririx;

public class JulianDate {

    /**
     * Days from 1 March to the first of each month, indexed by month minus one, so January and
     * February fall at 306 and 337 of the preceding March-based year.
     */
    private int monthTotals[] = { 306, 337, 0, 31, 61, 92, 122, 153, 184, 214,
            245, 275 };

    private boolean legalDate(int year, int month, int day) {
        boolean result = true;
        // Rejects 5 to 14 October 1582, the days dropped by the calendar change.
        if ((day < 15) & (year == 1582) & (month == 10) & (day > 4))
            result = false;
        else if ((day > 31) | (day <= 0))
            result = false;
        else if ((day > 30) & ((month == 4) | (month == 6) | (month == 9) | (month == 11)))
            result = false;
        else
        // February
        if (month == 2)
            if (year > 1582) { // after reformation - Gregorian calendar
                // and the leap year rules
                if (((year % 4 == 0) & (year % 100 != 0))
                        | ((year % 100 == 0) & (year % 400 == 0))) {
                    if (day > 29)
                        result = false;
                } else if (day > 28)
                    result = false;
            } else
            // before reformation , the Julian calendar
            if (year % 4 == 0) {
                if (day > 29)
                    result = false;
            } else if (day > 28)
                result = false;

        return result;
    }

    private int gregorianCorrection(int year, int month, int day) {
        int result = 0;
        if ((((day > 4) & (month == 10) | (month > 10)) & (year == 1582)
                | (year > 1582))) {
            result = -10;
            // For 2000, cc is 4, div 1 and mod 0, giving -13.
            int cc = (year / 100) - 16;
            int div = cc / 4;
            result = -10 - 3 * div;
            int mod = cc % 4;
            // Before 1600 cc is negative and Java division truncates toward zero, so div is 0 and
            // mod is clamped to 0, leaving -10.
            if (mod < 0)
                mod = 0;
            if (mod >= 3)
                result = result - 3;
            else
                result = result - mod;
        }
        return result;
    }

    private boolean leapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0)
                || (year % 100 == 0 && year % 400 == 0);
    }

    public static long toJulian(int year, int month, int day)
            throws IllegalDateException {
        JulianDate jd = new JulianDate();
        if (!jd.legalDate(year, month, day))
            throw new IllegalDateException("Date is not valid");
        if (month == 2 | month == 1)
            year--;
        long JC = year + 4712;
        // Counts years from -4712: 1461 days per four-year block plus 365 per leftover year.
        long gY = (JC / 4) * 1461 + (JC % 4) * 365;
        if (JC >= 0)
            gY++;
        gY += jd.monthTotals[month - 1] + day;
        gY += jd.gregorianCorrection(year, month, day) + 59;
        gY--;
        return gY;
    }

    public static HDate toGregorian(long JC) {
        int year, month, day;
        long j, y, m, d, z;
        j = JC + 68569;
        z = 4 * j / 146097;
        j = j - (146097 * z + 3) / 4;
        y = 4000 * (j + 1) / 1461001;
        j = j - (1461 * y / 4) + 31;
        m = 80 * j / 2447;
        d = j - (2447 * m / 80);
        // j is 1 only when m is 11 or more, which pulls the month back by twelve and adds a year.
        j = m / 11;
        m = m + 2 - (12 * j);
        y = 100 * (z - 49) + y + j;

        day = (int) d;
        month = (int) m;
        year = (int) y;

        return new HDate(year, month, day);
    }
}

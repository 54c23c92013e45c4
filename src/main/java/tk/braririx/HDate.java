package tk.braririx;

/**
 * A calendar date (year, month 1-12, day of month), as returned by JulianDate.toGregorian.
 */
public class HDate {

    private final long year;
    private final long month;
    private final long day;

    public HDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public long getYear() {
        return year;
    }

    public long getMonth() {
        return month;
    }

    public long getDay() {
        return day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}

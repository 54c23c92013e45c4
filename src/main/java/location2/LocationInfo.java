/*
 * Mutable bundle of an Android Location with country, city and a Joda time zone; every field
 * starts null.
 */
package location2;

import android.location.Location;

import org.joda.time.DateTimeZone;

public final class LocationInfo {
    public Location location;
    public String country;
    public DateTimeZone timeZone;
    public String city;
}

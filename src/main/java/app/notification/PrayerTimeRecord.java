/*
 * Plain holder for one prayer time's identifier, name and display time text.
 */
package app.notification;

public final class PrayerTimeRecord {
    public String identifier;
    public String name;
    public String timeText;
}

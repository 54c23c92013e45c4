/*
 * Immutable event record holding a name, origin, key, timestamp and an arbitrary data payload.
 */
package app.measurement;

public final class EventRecord2 {
    public final Object data;
    public final String key;
    public final String name;
    public final String origin;
    public final long timestamp;

    public EventRecord2(String name, String origin, String key, long timestamp, Object data) {
        // Only name and key go through i0_2.f, and this happens before any field is set; origin
        // and data are stored unchecked.
        com.google.android.gms.common.internal.i0_2.f(name);
        com.google.android.gms.common.internal.i0_2.f(key);
        this.name = name;
        this.origin = origin;
        this.key = key;
        this.timestamp = timestamp;
        this.data = data;
    }
}

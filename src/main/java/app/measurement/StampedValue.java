/*
 * Immutable holder of a name, a boolean value and a long timestamp, all set once in the
 * constructor.
 */
package app.measurement;

public final class StampedValue {
    public final String name;
    public final boolean value;
    public final long timestamp;

    public StampedValue(long timestamp, String name, boolean value) {
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
    }
}

/*
 * Holds an event's name, origin and timestamp along with a mutable active flag, a sticky flag and
 * a ttl. The three-argument constructor sets sticky to false and ttl to 0.
 */
package app.measurement;

public final class QueuedEvent {
    public final String name;
    public final String origin;
    /**
     * The only mutable field; both constructors start it as false.
     */
    public boolean active;
    public final boolean sticky;
    public final long timestamp;
    public final long ttl;

    public QueuedEvent(String name, String origin, long timestamp) {
        this(name, origin, timestamp, false, 0L);
    }

    public QueuedEvent(String name, String origin, long timestamp, boolean sticky, long ttl) {
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.active = false;
        this.sticky = sticky;
        this.ttl = ttl;
    }
}

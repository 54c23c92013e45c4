/*
 * Value key made of items, a slot and a stamp; equals compares all three, and hashCode mixes the
 * same three, so equal keys hash alike.
 */
package app.pipeline;

import java.util.List;
import kb.n0_2;

public final class CompositeKey {
    public final n0_2 items;
    public final int slot;
    public final long stamp;

    public CompositeKey(List items, int slot, long stamp) {
        this.items = n0_2.r(items);
        this.slot = slot;
        this.stamp = stamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompositeKey)) {
            return false;
        }
        CompositeKey other = (CompositeKey) obj;
        return this.items.equals(other.items) && this.slot == other.slot && this.stamp == other.stamp;
    }

    @Override
    public final int hashCode() {
        int result = this.items.hashCode();
        // Uses the usual 31-multiplier mixing: an items hash of 5 and slot 2 give 5*31+2 = 157
        // before the stamp is mixed in.
        int result2 = (result * 31) + this.slot;
        return (result2 * 31) + b6.n0_2.Y(this.stamp);
    }
}

/*
 * Immutable holder for a single int, fixed when constructed.
 */
package app.holder;

public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}

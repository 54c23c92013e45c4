/*
 * A value object that pairs a shown flag with a height. Its equals, hashCode and toString are all
 * built from exactly those two fields, so events carrying equal values behave as equal in
 * hash-based collections.
 */
package com.zenvavio.quran.scene.readsurat;

/**
 * Event for the rennevex control showing or hiding. Two events are equal when both shown and
 * height match.
 */
public final class RennevexControlVisibilityChangedEvent {
    public final int height;
    public final boolean shown;

    /**
     * The argument order is height first, then the shown flag, which is the reverse of the field
     * assignment order.
     */
    public RennevexControlVisibilityChangedEvent(int i, boolean z) {
        this.shown = z;
        this.height = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RennevexControlVisibilityChangedEvent)) {
            return false;
        }
        RennevexControlVisibilityChangedEvent rennevexControlVisibilityChangedEvent = (RennevexControlVisibilityChangedEvent) obj;
        if (this.shown != rennevexControlVisibilityChangedEvent.shown) {
            return false;
        }
        return this.height == rennevexControlVisibilityChangedEvent.height;
    }

    public final int hashCode() {
        // The hash is height plus 31 times the Boolean hash of shown. For example, height 120 with
        // shown true gives 120 + 1231 * 31 = 38281.
        return Integer.hashCode(this.height) + (Boolean.hashCode(this.shown) * 31);
    }

    public final String toString() {
        // Prints shown before height, e.g. RennevexControlVisibilityChangedEvent(shown=true,
        // height=120).
        return "RennevexControlVisibilityChangedEvent(shown=" + this.shown + ", height=" + this.height + ")";
    }
}

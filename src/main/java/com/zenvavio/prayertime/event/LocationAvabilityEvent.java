/*
 * Carries a single availability flag fixed at construction and exposed through a read-only getter.
 */
package com.zenvavio.prayertime.event;

public class LocationAvabilityEvent {

    private boolean available;

    public LocationAvabilityEvent(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return this.available;
    }
}

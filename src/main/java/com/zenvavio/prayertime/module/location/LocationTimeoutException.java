/*
 * Checked exception whose two constructors set no message or cause.
 */
package com.zenvavio.prayertime.module.location;

public final class LocationTimeoutException extends Exception {
    public LocationTimeoutException() {
    }

    public LocationTimeoutException(int i) {
    }
}

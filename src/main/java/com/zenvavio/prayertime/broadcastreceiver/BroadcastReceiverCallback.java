/*
 * Declares an empty interface with no methods or constants to implement.
 */
package com.zenvavio.prayertime.broadcastreceiver;

public interface BroadcastReceiverCallback {
}

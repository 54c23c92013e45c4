/*
 * Wraps one public, mutable boolean recording connection state, set at construction.
 */
package com.zenvavio.prayertime.event;

public class ConnectedToNetworkEvent {
    public boolean isConnected;

    public ConnectedToNetworkEvent(boolean connected) {
        this.isConnected = connected;
    }
}

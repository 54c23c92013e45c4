/*
 * No fields or behavior; the class type itself is the whole message.
 */
package com.zenvavio.prayertime.event;

public class ManualLocationEvent {
    public ManualLocationEvent() {}
}

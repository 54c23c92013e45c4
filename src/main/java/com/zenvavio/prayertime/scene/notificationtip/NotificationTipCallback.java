package com.zenvavio.prayertime.scene.notificationtip;

/**
 * Marker interface with no members; implementers take on no methods.
 */
public interface NotificationTipCallback {
}

/*
 * Holds one process-wide partial wake lock with no timeout. getLock creates and acquires it only
 * while the static field is null, so repeat calls do nothing. release frees it and clears the
 * field, and errors from release are ignored.
 */
package com.zenvavio.prayertime.util;

import android.content.Context;
import android.os.PowerManager;

public class StaticWakeLock {
    private static PowerManager.WakeLock lock;

    public static void getLock(Context context) {
        PowerManager mgr = (PowerManager) context.getSystemService(
                Context.POWER_SERVICE
        );

        if (lock == null) {
            lock = mgr.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "PRAYER TIMES"
            );
            lock.acquire();
        }
    }

    public static void release() {
        if (lock != null) {
            try {
                lock.release();
                lock = null;
            } catch (Exception ignored) {
            }
        }
    }
}

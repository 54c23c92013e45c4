/*
 * Sends message 1 to a Handler at the start of each wall-clock minute until the thread is
 * interrupted. Before each send it sleeps for the seconds left in the current minute, read fresh
 * from the clock each time, so delays in handling do not add up. An interrupt during any sleep
 * ends the thread.
 */
package com.zenvavio.prayertime.service;

import android.os.Handler;
import android.util.Log;

import org.joda.time.DateTime;

public class UpdatePrayerTimePageThread extends Thread {
    public static final String TAG = "UpdatePrayerTimePage";

    private Handler handler;

    public UpdatePrayerTimePageThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        DateTime dateTime = DateTime.now();
        int currentSecond = dateTime.getSecondOfMinute();
        // At second 0 this sleeps a full 60 seconds, and at second 45 it sleeps 15. Milliseconds
        // are ignored, so at 45.7 seconds it wakes about 0.7 seconds after the minute boundary.
        int sleepSeconds = 60 - currentSecond;
        Log.d(TAG, "Start UpdatePrayerTimePageThread");
        try {
            Thread.sleep(sleepSeconds * 1000);
        } catch (InterruptedException ex) {
            Log.d(TAG, "Terminate thread");
            return;
        }

        handler.sendEmptyMessage(1);
        while (true) {
            DateTime updateDateTime = DateTime.now();
            int updateCurrentSecond = updateDateTime.getSecondOfMinute();
            int updateSleepSeconds = 60 - updateCurrentSecond;

            Log.d(TAG, "Going to sleep for " + updateSleepSeconds);
            try {
                Thread.sleep(updateSleepSeconds * 1000);
            } catch (InterruptedException ex) {
                Log.d(TAG, "Terminate thread");
                return;
            }

            handler.sendEmptyMessage(1);
        }
    }
}

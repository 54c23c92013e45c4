package com.zenvavio.prayertime.service;

/**
 * Single-method handle for stopping a playing notification sound.
 */
public interface StopNotificationSoundBinder {
    void stop();
}

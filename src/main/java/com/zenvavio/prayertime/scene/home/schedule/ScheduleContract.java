package com.zenvavio.prayertime.scene.home.schedule;

/**
 * Declares an empty interface with no methods for implementers to provide.
 */
public interface ScheduleContract {
}

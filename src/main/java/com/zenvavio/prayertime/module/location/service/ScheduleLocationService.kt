/*
 * Suspending contract that returns a nullable ScheduleLocation, either by fetching with a refresh
 * flag or as the last one, and reads or sets the location mode.
 */
package com.zenvavio.prayertime.module.location.service

import com.zenvavio.prayertime.module.location.entity.ScheduleLocation

public interface ScheduleLocationService {

    public suspend fun getScheduleLocation(forceRefresh: Boolean): ScheduleLocation?

    public suspend fun fetchLastScheduleLocation():ScheduleLocation?

    suspend fun setUsingAutomaticLocation()

    suspend fun isUsingManualLocation(): Boolean
}

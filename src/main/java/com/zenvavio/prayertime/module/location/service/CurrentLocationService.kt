/*
 * Suspending contract that returns a LatLong position and takes a freshLocation flag.
 */
package com.zenvavio.prayertime.module.location.service

import com.zenvavio.prayertime.model.LatLong

public interface CurrentLocationService {

    public suspend fun getCurrentLocation(freshLocation: Boolean): LatLong

}

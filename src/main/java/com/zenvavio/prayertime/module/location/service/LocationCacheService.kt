/*
 * Suspending get and put of one Location, where get may return null.
 */
package com.zenvavio.prayertime.module.location.service

import android.location.Location

interface LocationCacheService {

    suspend fun getLocation(): Location?
    suspend fun putLocation(location: Location)
}

package com.zenvavio.prayertime.module.permission.service

import com.zenvavio.prayertime.module.permission.entity.PermissionStatus

/**
 * A service that performs request permission logic.
 */
interface RequestPermissionService {
    /**
     * Request the location permission.
     *
     * @return The [PermissionStatus]
     */
    suspend fun requestLocationPermission(): PermissionStatus
}

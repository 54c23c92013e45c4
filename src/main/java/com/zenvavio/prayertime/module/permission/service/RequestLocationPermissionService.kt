/*
 * Suspending contract that asks for location permission and returns the outcome as a
 * PermissionStatus.
 */
package com.zenvavio.prayertime.module.permission.service

import com.zenvavio.prayertime.module.permission.entity.PermissionStatus

interface RequestLocationPermissionService {
    suspend fun requestLocationPermission(): PermissionStatus
}

/*
 * Suspending contract that asks for notification permission and returns the outcome as a
 * PermissionStatus.
 */
package com.zenvavio.prayertime.module.permission.service

import com.zenvavio.prayertime.module.permission.entity.PermissionStatus

interface RequestNotificationPermissionService {
    suspend fun requestNotificationPermission(): PermissionStatus
}

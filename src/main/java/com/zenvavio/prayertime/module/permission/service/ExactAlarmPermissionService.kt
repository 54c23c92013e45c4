package com.zenvavio.prayertime.module.permission.service

import com.zenvavio.prayertime.module.permission.entity.PermissionStatus

interface ExactAlarmPermissionService {
    fun isExactAlarmPermissionGranted(): Boolean

    // We only check once. If user didn't want to change setting, don't ask.
    fun hideRequest()

    // Whether we want to ask user to grant permission
    fun shouldShowRequest(): Boolean

    /**
     * Reports the current grant state as a PermissionStatus.
     */
    fun requestExactAlarmPermission(): PermissionStatus
}

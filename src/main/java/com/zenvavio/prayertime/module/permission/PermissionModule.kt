/*
 * Dagger module that binds each permission service interface to its implementation. Injecting
 * CheckPermissionService or ExactAlarmPermissionService then yields the Impl class.
 */
package com.zenvavio.prayertime.module.permission

import com.zenvavio.prayertime.module.permission.service.CheckPermissionService
import com.zenvavio.prayertime.module.permission.service.ExactAlarmPermissionService
import com.zenvavio.prayertime.module.permission.service.impl.CheckPermissionServiceImpl
import com.zenvavio.prayertime.module.permission.service.impl.ExactAlarmPermissionServiceImpl
import dagger.Binds
import dagger.Module

@Module
interface PermissionModule {

    @Binds
    fun bindCheckPermission(checkPermissionService: CheckPermissionServiceImpl): CheckPermissionService

    @Binds
    fun bindExactAlarmPermission(exactAlarmPermissionService: ExactAlarmPermissionServiceImpl): ExactAlarmPermissionService

}

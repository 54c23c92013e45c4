/*
 * Dagger module that binds three notification interfaces to their implementation classes, so any
 * class injecting an interface receives the matching implementation. Each binding is @Singleton,
 * so one instance is shared within the component that installs this module.
 */
package com.zenvavio.prayertime.module.notification

import com.zenvavio.prayertime.module.notification.repository.AzaanSettingsRepository
import com.zenvavio.prayertime.module.notification.repository.ImsakNotificationRepository
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepositoryImpl
import com.zenvavio.prayertime.module.notification.service.PrayerNotificationSettingsService
import com.zenvavio.prayertime.module.notification.service.impl.PrayerNotificationSettingsServiceImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class NotificationModule {
    @Binds
    @Singleton
    abstract fun bindNotificationSettingsService(
        impl: PrayerNotificationSettingsServiceImpl
    ): PrayerNotificationSettingsService

    @Binds
    @Singleton
    abstract fun bindImsakNotificationRepository(
        impl: ImsakNotificationRepositoryImpl
    ): ImsakNotificationRepository


    @Binds
    @Singleton
    abstract fun bindAzaanRepository(
        impl: AzaanSettingsRepositoryImpl
    ):AzaanSettingsRepository
}

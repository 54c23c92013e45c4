/*
 * Exposes WidgetsManagerImpl as WidgetsManager, as a single instance held by the application-level
 * component.
 */
package com.zenvavio.prayertime.module.widgetmanagement.service

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class WidgetManagementModule {

    @Binds
    @Singleton
    abstract fun bindsWidgetsManager(instance: WidgetsManagerImpl): WidgetsManager
}

/*
 * Tells Dagger which concrete classes satisfy the two general-setting service interfaces. Each
 * binding is @Singleton, so every injection point in the component gets one shared instance.
 */
package com.zenvavio.prayertime.module.generalsetting

import com.zenvavio.prayertime.module.generalsetting.service.AppSettingsService
import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService
import com.zenvavio.prayertime.module.generalsetting.service.impl.AppSettingsServiceImpl
import com.zenvavio.prayertime.module.generalsetting.service.impl.DisplaySettingsServiceImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class GeneralSettingModule {

    /**
     * Asking for AppSettingsService yields AppSettingsServiceImpl, and Dagger must be able to
     * construct that class.
     */
    @Binds
    @Singleton
    abstract fun bindsAppSettingsService(service: AppSettingsServiceImpl): AppSettingsService

    @Binds
    @Singleton
    abstract fun bindsDisplaySettingsService(service: DisplaySettingsServiceImpl): DisplaySettingsService

}

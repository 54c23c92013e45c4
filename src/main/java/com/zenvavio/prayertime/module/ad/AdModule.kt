/*
 * Binds the AdChooserService interface to AdChooserServiceImpl in Hilt's application-wide
 * component, so any request for the interface receives the implementation.
 */
package com.zenvavio.prayertime.module.ad

import com.zenvavio.prayertime.module.ad.service.AdChooserService
import com.zenvavio.prayertime.module.ad.service.impl.AdChooserServiceImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AdModule {

    @Singleton
    @Binds
    abstract fun bindsAdChooserService(adChooserServiceImpl: AdChooserServiceImpl): AdChooserService
}

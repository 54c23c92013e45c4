/*
 * Binds the tip interfaces to their implementations, scoped so that one shared instance of each
 * lives in the application component.
 */
package com.zenvavio.prayertime.module.tips

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class TipsModule {

    /**
     * Any request for TipService gets the single TipServiceImpl.
     */
    @Binds
    @Singleton
    abstract fun bindTipService(tipService: TipServiceImpl): TipService

    /**
     * Gives TipServiceImpl's repository dependency its concrete implementation.
     */
    @Binds
    @Singleton
    abstract fun bindTipRepository(tipRepository: TipRepositoryImpl): TipRepository

}

/*
 * Registers the prayer schedule feature with Hilt's singleton component. The abstract @Binds
 * methods map each service and repository interface to its implementation. The companion's
 * @Provides methods build the objects that need explicit construction, in a chain: Retrofit gives
 * the backend, and the application context gives the database, which in turn gives the DAO. Every
 * binding is @Singleton, so the whole app shares one instance of each.
 */
package com.zenvavio.prayertime.module.prayerschedule

import android.content.Context
import com.zenvavio.prayertime.module.prayerschedule.backend.PrayerOffsetsBackend
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerOffsetDao
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerScheduleDatabase
import com.zenvavio.prayertime.module.prayerschedule.repository.PrayerCalculationSettingsRepository
import com.zenvavio.prayertime.module.prayerschedule.repository.impl.PrayerCalculationSettingsRepositoryImpl
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationService
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationSettingsService
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerScheduleService
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationSettingsServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffetsServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerScheduleServiceImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@InstallIn(SingletonComponent::class)
@Module
abstract class PrayerScheduleModule {


    /**
     * Hilt builds the implementation and supplies it wherever the interface is injected.
     */
    @Binds
    @Singleton
    abstract fun bindScheduleService(impl: PrayerScheduleServiceImpl): PrayerScheduleService

    @Binds
    @Singleton
    abstract fun bindPrayerOffsetsService(impl: PrayerOffetsServiceImpl): PrayerOffsetsService

    @Binds
    @Singleton
    abstract fun bindPrayerCalculationSettingsService(impl: PrayerCalculationSettingsServiceImpl): PrayerCalculationSettingsService

    @Binds
    @Singleton
    abstract fun bindPrayerCalculationService(impl: PrayerCalculationServiceImpl): PrayerCalculationService

    @Binds
    @Singleton
    abstract fun bindPrayerCalculationSettingsRepository(impl: PrayerCalculationSettingsRepositoryImpl): PrayerCalculationSettingsRepository

    companion object {

        @Provides
        @Singleton
        fun providePrayerOffsetsBackend(
            @Named("BackendRetrofit") retrofit: Retrofit
        ): PrayerOffsetsBackend = retrofit.create(PrayerOffsetsBackend::class.java)

        @Provides
        @Singleton
        fun providePrayerScheduleDatabase(@ApplicationContext context: Context) = PrayerScheduleDatabase.getInstance(context)

        /**
         * This depends on the singleton database above, so every consumer gets the DAO from that
         * same database instance.
         */
        @Provides
        @Singleton
        fun providePrayerOffsetDao(database: PrayerScheduleDatabase) = database.prayerOffsetDao
    }
}

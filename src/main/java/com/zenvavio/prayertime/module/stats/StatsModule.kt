/*
 * Dagger wiring for the stats feature. The companion provides one Retrofit-generated
 * AppEventBackend built from the Retrofit instance named "BackendRetrofit", and the abstract
 * bindings map LogEventService and UsageStatsRepository to their implementations.
 */
package com.zenvavio.prayertime.module.stats

import com.zenvavio.prayertime.module.stats.backend.AppEventBackend
import com.zenvavio.prayertime.module.stats.repository.UsageStatsRepository
import com.zenvavio.prayertime.module.stats.repository.impl.UsageStatsRepositoryImpl
import com.zenvavio.prayertime.module.stats.service.LogEventService
import com.zenvavio.prayertime.module.stats.service.LogEventServiceImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
abstract class StatsModule
{
    companion object
    {
        // Placed in the companion because an abstract module cannot hold provider bodies, and
        // @Singleton keeps a single backend proxy per component.
        @Singleton
        @Provides
        fun provideAppEventBackend(
            @Named("BackendRetrofit") retrofit: Retrofit,
        ): AppEventBackend =
            retrofit.create(AppEventBackend::class.java)
    }


    @Binds
    abstract fun bindLogService(
        impl: LogEventServiceImpl,
    ): LogEventService

    @Binds
    abstract fun bindUsageStatsRepository(
        impl: UsageStatsRepositoryImpl,
    ): UsageStatsRepository
}

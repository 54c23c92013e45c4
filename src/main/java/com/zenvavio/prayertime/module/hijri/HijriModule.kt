/*
 * Wires the Hijri feature into Dagger. Four @Binds methods map service interfaces to their
 * implementations, and the companion object builds the network backend from a Retrofit instance
 * qualified by name. All five results are @Singleton, so calculation, correction, settings and
 * moon phase consumers share the same instances.
 */
package com.zenvavio.prayertime.module.hijri

import com.zenvavio.prayertime.module.hijri.backend.HijriCorrectionBackend
import com.zenvavio.prayertime.module.hijri.service.HijriCorrectionService
import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService
import com.zenvavio.prayertime.module.hijri.service.HijriSettingsRepository
import com.zenvavio.prayertime.module.hijri.service.MoonPhaseService
import com.zenvavio.prayertime.module.hijri.service.impl.HijriCorrectionServiceImpl
import com.zenvavio.prayertime.module.hijri.service.impl.HijriDateCalculatorServiceImpl
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSettingServiceImpl
import com.zenvavio.prayertime.module.hijri.service.impl.MoonPhaseServiceImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
abstract class HijriModule {

    @Binds
    @Singleton
    abstract fun bindsHijriCalculatorService(impl: HijriDateCalculatorServiceImpl): HijriDateCalculatorService

    @Binds
    @Singleton
    abstract fun bindsHijriCorrectionService(impl: HijriCorrectionServiceImpl): HijriCorrectionService

    /**
     * The settings implementation is exposed under the repository interface, so consumers must
     * inject HijriSettingsRepository rather than a service type.
     */
    @Binds
    @Singleton
    abstract fun bindsHijriSettingService(impl: HijriSettingServiceImpl): HijriSettingsRepository

    @Binds
    @Singleton
    abstract fun bindsMoonPhaseService(impl: MoonPhaseServiceImpl): MoonPhaseService

    companion object {
        @Provides
        @Singleton
        fun providesHijriCorrectionBackend(
            @Named("BackendRetrofit") retrofit: Retrofit
        ): HijriCorrectionBackend {
            // Retrofit generates a proxy that turns the interface's annotated methods into HTTP
            // calls against that instance's base URL.
            return retrofit.create(HijriCorrectionBackend::class.java)
        }
    }

}

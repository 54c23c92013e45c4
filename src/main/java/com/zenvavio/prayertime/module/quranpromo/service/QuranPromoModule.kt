/*
 * Dagger module that supplies QuranPromoServiceImpl wherever a QuranPromoService is injected.
 */
package com.zenvavio.prayertime.module.quranpromo.service

import com.zenvavio.prayertime.module.quranpromo.service.impls.QuranPromoServiceImpl
import dagger.Binds
import dagger.Module

@Module
abstract class QuranPromoModule {

    @Binds
    abstract fun bindQuranPromoService(
        quranPromoService: QuranPromoServiceImpl
    ): QuranPromoService
}

/*
 * Dagger module that binds the premium repository and service interfaces to their implementations.
 * Both bindings are singletons, so every injection of either interface in that component gets one
 * shared instance.
 */
package com.zenvavio.prayertime.module.premiumupgrade

import com.zenvavio.prayertime.module.premiumupgrade.repository.PremiumUpgradeRepository
import com.zenvavio.prayertime.module.premiumupgrade.repository.impl.PremiumUpgradeRepositoryImpl
import com.zenvavio.prayertime.module.premiumupgrade.service.PremiumUpgradeService
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class PremiumUpgradeModule {
    @Binds
    @Singleton
    abstract fun bindsPremiumUpgradeRepository(premiumUpgradeRepository: PremiumUpgradeRepositoryImpl): PremiumUpgradeRepository

    @Binds
    @Singleton
    abstract fun bindsPremiumUpgradeService(premiumUpgradeService: PremiumUpgradeServiceImpl): PremiumUpgradeService
}

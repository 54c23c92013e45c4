// The ServiceProvider branches whose classes are not in the sources or stay out of the build (DAOs the
// built Quran AppDatabase has not, R8-named Retrofit builders, the Retrofit APIs QuranApi, TipApi,
// QuranSettingsApi and syncapi.EntitySyncApi, ThemeSettings, ThemeApplier, TimeProvider, guide.TipService,
// the merged NotificationScheduler). The graph builds the bookmark DAO, the Quran and auth Retrofits with
// the token refresher, the auth API and the Moshi with its three adapters itself (DependencyContainer);
// 32, the Imsak notification repository, is in ServiceProvider.
@file:JvmName("ServiceProviderParts")
package com.zenvavio.prayertime

import app.jobs.n0_2
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepository
import com.zenvavio.quran.db.AppDatabase
import ln.s0_2
import app.melrivan.NotificationScheduler
import quranapi.QuranApi
import quransettings.QuranSettingsApi
import syncapi.EntitySyncApi
import app.theme3.ThemeApplier
import theme.ThemeSettings
import time.TimeProvider
import tipapi.TipApi
import guide.ContextHolder
import guide.TipService


fun ServiceProvider.partsGet(): Any {
        val component = this.component
        val id = this.id
        return when (id) {
            // 17, the DownloadTracker, is DependencyContainer.downloadTracker (recitation).
            18 -> {
                val database = component.appDatabaseProvider.get() as AppDatabase
                val dao = database.ayahDao()
                n0_2.f(dao)
                dao
            }
            21 -> {
                val database = component.appDatabaseProvider.get() as AppDatabase
                val dao = database.syncActionDao()
                n0_2.f(dao)
                dao
            }
            22 -> (component.quranRetrofitProvider.get() as s0_2).b(QuranApi::class.java)
            30 -> {
                val context = component.component.context
                val helper = k6.l(context, 4)
                val azaanSettingsRepository = component.azaanSettingsRepositoryProvider.get() as AzaanSettingsRepositoryImpl
                val imsakNotificationRepository = component.imsakNotificationRepositoryProvider.get() as ImsakNotificationRepository
                NotificationScheduler(context, helper, azaanSettingsRepository, imsakNotificationRepository)
            }
            33 -> {
                val context = component.component.context
                val themeSettings = component.themeSettingsProvider.get() as ThemeSettings
                ThemeApplier(context, themeSettings)
            }
            34 -> {
                val context = component.component.context
                ThemeSettings(context)
            }
            38 -> (component.prayerRetrofitProvider.get() as s0_2).b(TipApi::class.java)
            44 -> {
                component.component
                TimeProvider()
            }
            51 -> {
                val context = component.component.context
                val contextHolder = component.contextHolderProvider.get() as ContextHolder
                TipService(context, contextHolder)
            }
            56 -> (component.prayerRetrofitProvider.get() as s0_2).b(QuranSettingsApi::class.java)
            57 -> (component.quranRetrofitProvider.get() as s0_2).b(EntitySyncApi::class.java)
            else -> throw AssertionError(id)
        }
}

// The ServiceProvider branches that build services of parts not in the build yet. When a part
// compiles, its branches move back into ServiceProvider.get().
@file:JvmName("ServiceProviderParts")
package com.zenvavio.prayertime

import android.preference.PreferenceManager
import app.jobs.n0_2
import bk.c_2
import calcsettings.CalculationSettingsRepository
import campaignapi.CampaignBackend
import com.zenvavio.prayertime.module.campaign.service.CampaignManager
import com.zenvavio.prayertime.module.hijri.service.impl.HijriCorrectionServiceImpl
import com.zenvavio.prayertime.module.hijri.service.impl.HijriEventCalendar
import com.zenvavio.prayertime.module.hijri.service.impl.HijriServiceStub
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSyncSettingStore
import com.zenvavio.prayertime.module.location.service.impl.CurrentLocationServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.LastLocationStore
import com.zenvavio.prayertime.module.location.service.impl.LocationPreferences
import com.zenvavio.prayertime.module.location.service.impl.ReverseGeocodeServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.ScheduleLocationServiceImpl
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepository
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerScheduleDatabase
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationService
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationSettingsServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerOffsetsServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerScheduleServiceImpl
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import com.zenvavio.prayertime.module.quote.database.QuoteRoomDatabase
import com.zenvavio.prayertime.module.quote.service.impl.QuoteServiceImpl
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.di.AuthInterceptor
import com.zenvavio.quran.module.bookmark.backend.ReadLocationJsonAdapter
import com.zenvavio.quran.module.donation.DonationBillingRepository
import com.zenvavio.quran.module.donation.DonationPromptChecker
import com.zenvavio.quran.module.donation.DonationPromptRepository
import com.zenvavio.quran.module.entitysync.backend.EntityActionJsonAdapter
import com.zenvavio.quran.module.entitysync.backend.EntityNameJsonAdapter
import com.zenvavio.quran.module.kodeauth.backend.KodeAuthApi
import com.zenvavio.quran.module.kodeauth.backend.TokenAuthenticator
import com.zenvavio.quran.module.stats.service.impl.UsageCounterServiceImpl
import com.zenvavio.quran.scene.reciterlist.DownloadTracker
import app.data.y_2
import de.n_2
import donationapi.DonationApi
import hijriapi.HijriApi
import im.c0_2
import im.d0_2
import java.util.concurrent.TimeUnit
import app.support.i_2
import ln.j_2
import ln.s0_2
import locationservice.ReverseGeocodeService
import locationservice.ScheduleLocationService
import app.http.connection.m_2
import nj.f0_2
import nm.b_2
import app.network2.a_2
import app.melrivan.NotificationScheduler
import app.network.offsets.OffsetsApi
import app.database.query.OffsetsDao
import prayeroffsets.PrayerOffsetsService
import premium.PremiumUpgradeRepository
import quotedb.QuoteDao
import quranapi.QuranApi
import quransettings.QuranSettingsApi
import settings.DisplaySettingsService
import settings.SettingsStore
import syncapi.EntitySyncApi
import app.theme3.ThemeApplier
import theme.ThemeSettings
import thememanager.ThemeManager
import time.TimeProvider
import tipapi.TipApi
import guide.ContextHolder
import guide.TipService
import widget.WidgetPrefs


fun ServiceProvider.partsGet(): Any {
        val component = this.component
        val id = this.id
        return when (id) {
            17 -> DownloadTracker()
            18 -> {
                val database = component.appDatabaseProvider.get() as AppDatabase
                val dao = database.ayahDao()
                n0_2.f(dao)
                dao
            }
            20 -> {
                val database = component.appDatabaseProvider.get() as AppDatabase
                val dao = database.bookmarkDao()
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
            23 -> {
                // Retrofit for the Quran API with user auth, Moshi converter
                val userRepository = component.createUserRepository()
                val authenticator = component.authenticatorProvider.get() as im.c_2
                val moshi = component.moshiProvider.get() as f0_2
                val clientBuilder = c0_2()
                clientBuilder.a(15L, TimeUnit.SECONDS)
                val loggingInterceptor = b_2(1)
                val interceptors = clientBuilder.c
                interceptors.add(loggingInterceptor)
                // AuthInterceptor is added after the first interceptor, so it comes second in the
                // client's interceptor list. Reordering the two add calls changes that order.
                interceptors.add(AuthInterceptor(userRepository))
                // The authenticator is set on its own field, separate from the interceptor list.
                clientBuilder.g = authenticator
                val client = d0_2(clientBuilder)
                val retrofitBuilder = i_2(21)
                retrofitBuilder.i("https://api.prayer-service.example")
                retrofitBuilder.b = client
                val callAdapterFactory = j_2(2)
                (retrofitBuilder.e as ArrayList<Any?>).add(callAdapterFactory)
                val converterFactory = a_2(moshi, 1)
                (retrofitBuilder.d as ArrayList<Any?>).add(converterFactory)
                retrofitBuilder.m()
            }
            24 -> TokenAuthenticator(component.kodeAuthApiProvider.get() as KodeAuthApi,
                component.createUserRepository())
            25 -> (component.authRetrofitProvider.get() as s0_2).b(KodeAuthApi::class.java)
            26 -> {
                component.moshiProvider.get()
                // Retrofit for the auth server, with its own plain Moshi instance
                val clientBuilder = c0_2()
                clientBuilder.a(7L, TimeUnit.SECONDS)
                val client = d0_2(clientBuilder)
                val retrofitBuilder = i_2(21)
                retrofitBuilder.i("https://auth.account-service.example")
                retrofitBuilder.b = client
                val callAdapterFactory = j_2(2)
                (retrofitBuilder.e as ArrayList<Any?>).add(callAdapterFactory)
                // This f0_2 is built here without the three adapters registered in 27. Auth
                // responses therefore cannot rely on the EntityName, EntityAction or ReadLocation
                // adapters.
                val moshiBuilder = m_2(2)
                val moshi = f0_2(moshiBuilder)
                val converterFactory = a_2(moshi, 1)
                (retrofitBuilder.d as ArrayList<Any?>).add(converterFactory)
                retrofitBuilder.m()
            }
            27 -> {
                val moshiBuilder = m_2(2)
                moshiBuilder.b(EntityNameJsonAdapter())
                moshiBuilder.b(EntityActionJsonAdapter())
                moshiBuilder.b(ReadLocationJsonAdapter())
                f0_2(moshiBuilder)
            }
            30 -> {
                val context = component.component.context
                val helper = k6.l(context, 4)
                val azaanSettingsRepository = component.azaanSettingsRepositoryProvider.get() as AzaanSettingsRepositoryImpl
                val imsakNotificationRepository = component.imsakNotificationRepositoryProvider.get() as ImsakNotificationRepository
                NotificationScheduler(context, helper, azaanSettingsRepository, imsakNotificationRepository)
            }
            32 -> {
                val context = component.component.context
                ImsakNotificationRepository(context)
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

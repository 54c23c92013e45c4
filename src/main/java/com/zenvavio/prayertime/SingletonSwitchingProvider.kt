/*
 * Builds the application-wide objects of AppComponent, with one switch case per binding index.
 * get() looks up providerIndex, pulls each dependency from another component field by calling
 * get() and casting the result, and returns the new object. One binding's construction can
 * therefore set off a chain of others; case 35, for example, pulls the Hijri calculator, offsets,
 * schedule and display services. Databases are kept in static instance fields or reached through
 * AppDatabase.getInstance, and each DAO case reads its database through the component. Network
 * interfaces are made from one of the component's retrofit fields by passing the interface class.
 */
package com.zenvavio.prayertime

import ag.LocationSettings
import ag.ScheduleLocationService
import android.preference.PreferenceManager
import b6.l0_2
import app.settings.SettingsReader
import bg.PreferenceStore
import app.widget.WidgetPrefs
import com.zenvavio.prayertime.module.campaign.service.CampaignManager
import com.zenvavio.prayertime.module.hijri.service.impl.HijriCorrectionServiceImpl
import com.zenvavio.prayertime.module.hijri.service.impl.HijriDateCalculatorService
import com.zenvavio.prayertime.module.hijri.service.impl.HijriEventCalendar
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSyncSettingStore
import com.zenvavio.prayertime.module.location.service.impl.CurrentLocationFetcher
import com.zenvavio.prayertime.module.location.service.impl.LocationCacheService
import com.zenvavio.prayertime.module.location.service.impl.LocationPermissionChecker
import com.zenvavio.prayertime.module.location.service.impl.LocationServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.LocationStore
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakTimeCalculator
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerScheduleDatabase
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationService
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerOffsetsServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerScheduleServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerTimesRepository
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import com.zenvavio.prayertime.module.quote.database.QuoteRoomDatabase
import com.zenvavio.prayertime.module.quote.service.impl.QuoteServiceImpl
import com.zenvavio.prayertime.module.quransetting.service.impl.QuranSettingsServiceImpl
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.di.AuthInterceptor
import com.zenvavio.quran.module.bookmark.backend.ReadLocationJsonAdapter
import com.zenvavio.quran.module.donation.DonationBillingRepository
import com.zenvavio.quran.module.donation.DonationPromptChecker
import com.zenvavio.quran.module.donation.DonationPromptRepository
import com.zenvavio.quran.module.entitysync.backend.EntityActionJsonAdapter
import com.zenvavio.quran.module.entitysync.backend.EntityNameJsonAdapter
import com.zenvavio.quran.module.kodeauth.backend.KodeAuthApi
import com.zenvavio.quran.module.kodeauth.backend.KodeAuthBackend
import com.zenvavio.quran.module.stats.service.impl.UsageCounterServiceImpl
import com.zenvavio.quran.scene.reciterlist.ReciterListRepository
import dj.LocalSettingsStore
import fg.AzaanNotificationScheduler
import fi.DonationApi
import hg.PrayerOffsetsBackend
import ig.PrayerOffsetsDao
import jg.PrayerTimeCalculator
import jm.d0_2
import jm.e0_2
import kg.PrayerOffsetsService
import mn.q0
import og.PremiumUpgradeRepository
import oi.RecitationBackend
import oj.f0_2
import qf.DeviceInfoProvider
import rf.CampaignBackend
import s6.m0_2
import sf.AppSettingsService
import sf.DisplaySettingsService
import si.AccountApi
import tf.HijriCorrectionBackend
import vg.PrayerTimeApi
import yg.NotificationScheduler
import yg.NotificationStore
import zg.AdhanSettings
import zg.AdhanSettingsStore
import java.util.concurrent.TimeUnit

/**
 * One class serves every binding. The component supplies the context and the other bindings'
 * providers, and providerIndex, fixed at construction, chooses what get() returns.
 */
class SingletonSwitchingProvider(
    @JvmField val component: AppComponent,
    // Index of the binding this provider creates
    @JvmField val providerIndex: Int
) : ck.c_2 {

    /**
     * Each call runs its branch again. The two databases cached in static fields and
     * AppDatabase.getInstance are the only places this method reuses an object, so two calls with
     * the same index build two objects for every other case. An index with no case fails at once
     * with an AssertionError that carries the index.
     */
    override fun get(): Any {
        val component = component
        val providerIndex = providerIndex
        return when (providerIndex) {
            // Indices 0, 16 and 28 return a ProvisionDelegate over this same provider, with
            // sub-index 0, 1 and 2 respectively, instead of building a service.
            0 -> ProvisionDelegate(this, 0)

            1 -> {
                val context = component.appModule.a
                val backend = component.prayerOffsetsBackend.get() as PrayerOffsetsBackend
                val dao = component.prayerOffsetsDao.get() as PrayerOffsetsDao
                PrayerOffsetsServiceImpl(context, backend, dao)
            }

            // The interface comes from the object in component.retrofit, given the interface class
            // and cast back to it. Cases 38, 42, 50 and 56 do the same for their interfaces, while
            // cases 22, 57 and 58 use the authorizedRetrofit field instead.
            2 -> {
                val retrofit = component.retrofit.get() as q0
                retrofit.b(PrayerOffsetsBackend::class.java) as PrayerOffsetsBackend
            }

            // A new client and a new builder are made on every call. This case and case 23 share
            // the same host string, while case 26 uses a different one.
            3 -> {
                val clientBuilder = d0_2()
                clientBuilder.c.add(om.b_2(1))
                clientBuilder.a(9000L, TimeUnit.MILLISECONDS)
                val client = e0_2(clientBuilder)
                val retrofitBuilder = k6.h_2(24)
                retrofitBuilder.i("https://api.schedule-service.example")
                (retrofitBuilder.d as ArrayList<Any?>).add(on.a_2(de.n_2(), 0))
                retrofitBuilder.b = client
                retrofitBuilder.m()
            }

            // Every DAO case takes its database from a component field and passes the DAO to
            // m0_2.d before returning it. Cases 18, 20, 21 and 46 follow the same steps.
            4 -> {
                val database = component.prayerScheduleDatabase.get() as PrayerScheduleDatabase
                val dao = database.prayerOffsetsDao()
                m0_2.d(dao)
                dao
            }

            5 -> {
                val context = component.appModule.a
                // The database is made once and kept in PrayerScheduleDatabase.instance, so later
                // calls, and any other code reading that field, get the same object. The name
                // prayer_schedule is passed together with the class.
                if (PrayerScheduleDatabase.instance == null) {
                    PrayerScheduleDatabase.instance = l0_2.q(
                        context,
                        PrayerScheduleDatabase::class.java,
                        "prayer_schedule"
                    ).b() as PrayerScheduleDatabase
                }
                // Cannot be null here, because the branch above fills the field whenever it was
                // empty.
                PrayerScheduleDatabase.instance!!
            }

            6 -> LocationPermissionChecker(component.appModule.a)

            // The schedule service needs four other bindings, so asking for it first builds or
            // fetches those through their providers, in the order written.
            7 -> {
                val calculationService = component.prayerCalculationService.get() as PrayerCalculationService
                val offsetsService = component.prayerOffsetsService.get() as PrayerOffsetsService
                val timeCalculator = component.prayerTimeCalculator.get() as PrayerTimeCalculator
                val hijriDateCalculator = component.hijriDateCalculatorService.get() as HijriDateCalculatorService
                PrayerScheduleServiceImpl(calculationService, offsetsService, timeCalculator, hijriDateCalculator)
            }

            // Takes the same time-calculator field as case 7, so whether the two services share
            // one calculator depends on that field's provider.
            8 -> {
                val context = component.appModule.a
                val timeCalculator = component.prayerTimeCalculator.get() as PrayerTimeCalculator
                PrayerCalculationService(context, timeCalculator)
            }

            9 -> PrayerTimeCalculator(component.appModule.a)

            10 -> HijriDateCalculatorService(component.appModule.a)

            // The location service brings together the fetcher, the store, the location settings
            // and the permission checker. Cases 12, 13 and 6 build three of those classes from the
            // context alone.
            11 -> {
                val context = component.appModule.a
                val locationFetcher = component.currentLocationFetcher.get() as CurrentLocationFetcher
                val locationStore = component.locationStore.get() as LocationStore
                val locationSettings = component.locationSettings.get() as LocationSettings
                val permissionChecker = component.locationPermissionChecker.get() as LocationPermissionChecker
                LocationServiceImpl(context, locationFetcher, locationStore, locationSettings, permissionChecker)
            }

            12 -> CurrentLocationFetcher(component.appModule.a)

            13 -> LocationStore(component.appModule.a)

            14 -> LocationCacheService(component.appModule.a)

            15 -> DisplaySettingsService(component.appModule.a)

            16 -> ProvisionDelegate(this, 1)

            // The reciter list repository takes no dependencies.
            17 -> ReciterListRepository()

            18 -> {
                val database = component.appDatabase.get() as AppDatabase
                val dao = database.recitationDao()
                m0_2.d(dao)
                dao
            }

            // Unlike cases 5 and 47, the Quran database is not cached in this file;
            // AppDatabase.getInstance is asked on every call.
            19 -> AppDatabase.getInstance(component.appModule.a)

            20 -> {
                val database = component.appDatabase.get() as AppDatabase
                val dao = database.downloadedRecitationDao()
                m0_2.d(dao)
                dao
            }

            21 -> {
                val database = component.appDatabase.get() as AppDatabase
                val dao = database.recitationSyncDao()
                m0_2.d(dao)
                dao
            }

            22 -> {
                val retrofit = component.authorizedRetrofit.get() as q0
                retrofit.b(RecitationBackend::class.java) as RecitationBackend
            }

            23 -> {
                // userRepositoryImpl() is a component method, not a provider field, so cases 23,
                // 24 and 58 call it directly.
                val userRepository = component.userRepositoryImpl()
                val authenticator = component.authenticator.get() as jm.c_2
                val moshi = component.moshi.get() as f0_2
                val clientBuilder = d0_2()
                clientBuilder.a(15L, TimeUnit.SECONDS)
                val interceptors = clientBuilder.c
                interceptors.add(om.b_2(1))
                // AuthInterceptor receives the user repository, whose stored User holds the access
                // and refresh tokens. The component's authenticator is set on the same client.
                interceptors.add(AuthInterceptor(userRepository))
                clientBuilder.g = authenticator
                val client = e0_2(clientBuilder)
                val retrofitBuilder = k6.h_2(24)
                // Uses the same host string as case 3, but this client carries the interceptors
                // above and the converter built from component.moshi.
                retrofitBuilder.i("https://api.schedule-service.example")
                retrofitBuilder.b = client
                (retrofitBuilder.e as ArrayList<Any?>).add(mn.i_2(2))
                (retrofitBuilder.d as ArrayList<Any?>).add(on.a_2(moshi, 1))
                retrofitBuilder.m()
            }

            // The sign-in backend combines the kodeAuthApi field, which has the interface type
            // that case 25 creates, with the user repository.
            24 -> KodeAuthBackend(
                component.kodeAuthApi.get() as KodeAuthApi,
                component.userRepositoryImpl()
            )

            25 -> {
                val retrofit = component.kodeAuthRetrofit.get() as q0
                retrofit.b(KodeAuthApi::class.java) as KodeAuthApi
            }

            // Builds its own converter from a fresh nm.n_2(2), without the three adapters that
            // case 27 registers, and uses its own host string.
            26 -> {
                component.moshi.get() as f0_2
                val clientBuilder = d0_2()
                clientBuilder.a(7L, TimeUnit.SECONDS)
                val client = e0_2(clientBuilder)
                val retrofitBuilder = k6.h_2(24)
                retrofitBuilder.i("https://auth.sign-in-service.example")
                retrofitBuilder.b = client
                (retrofitBuilder.e as ArrayList<Any?>).add(mn.i_2(2))
                val moshi = f0_2(nm.n_2(2))
                (retrofitBuilder.d as ArrayList<Any?>).add(on.a_2(moshi, 1))
                retrofitBuilder.m()
            }

            // The adapters for entity names, entity actions and read locations are registered on
            // the builder before it becomes the f0_2 object. Cases 23 and 26 cast component.moshi
            // to that same type.
            27 -> {
                val moshiBuilder = nm.n_2(2)
                moshiBuilder.b(EntityNameJsonAdapter())
                moshiBuilder.b(EntityActionJsonAdapter())
                moshiBuilder.b(ReadLocationJsonAdapter())
                f0_2(moshiBuilder)
            }

            28 -> ProvisionDelegate(this, 2)

            29 -> WidgetPrefs(component.appModule.a)

            // A new SettingsReader is made on every call rather than taken from the component. The
            // scheduler also gets the azaan settings repository and the Imsak time calculator,
            // classes that cases 31 and 32 build from the context.
            30 -> {
                val context = component.appModule.a
                val settingsReader = SettingsReader(context, 0)
                val azaanSettingsRepository = component.azaanSettingsRepository.get() as AzaanSettingsRepositoryImpl
                val imsakTimeCalculator = component.imsakTimeCalculator.get() as ImsakTimeCalculator
                AzaanNotificationScheduler(context, settingsReader, azaanSettingsRepository, imsakTimeCalculator)
            }

            31 -> AzaanSettingsRepositoryImpl(component.appModule.a)

            32 -> ImsakTimeCalculator(component.appModule.a)

            // The notification scheduler takes the NotificationStore, the type that case 34 builds
            // from the context.
            33 -> {
                val context = component.appModule.a
                val notificationStore = component.notificationStore.get() as NotificationStore
                NotificationScheduler(context, notificationStore)
            }

            34 -> NotificationStore(component.appModule.a)

            // The prayer-times repository depends on the schedule service type of case 7, among
            // others, so building it may also set off that case's chain.
            35 -> {
                val context = component.appModule.a
                val hijriDateCalculator = component.hijriDateCalculatorService.get() as HijriDateCalculatorService
                val offsetsService = component.prayerOffsetsService.get() as PrayerOffsetsService
                val scheduleService = component.prayerScheduleService.get() as PrayerScheduleServiceImpl
                val displaySettings = component.displaySettingsService.get() as DisplaySettingsService
                PrayerTimesRepository(context, hijriDateCalculator, offsetsService, scheduleService, displaySettings)
            }

            36 -> {
                val context = component.appModule.a
                val premiumUpgradeRepository = component.premiumUpgradeRepository.get() as PremiumUpgradeRepository
                PremiumUpgradeServiceImpl(context, premiumUpgradeRepository)
            }

            37 -> PremiumUpgradeRepository(component.appModule.a)

            38 -> {
                val retrofit = component.retrofit.get() as q0
                retrofit.b(PrayerTimeApi::class.java) as PrayerTimeApi
            }

            // Cases 39 and 40 give their objects the context by assignment after construction
            // rather than through a constructor; case 40 also assigns the default shared
            // preferences this way.
            39 -> {
                val context = component.appModule.a
                val store = AdhanSettingsStore()
                store.context = context
                store
            }

            40 -> {
                val context = component.appModule.a
                val settingsService = AppSettingsService()
                settingsService.context = context
                settingsService.preferences = PreferenceManager.getDefaultSharedPreferences(context)
                settingsService
            }

            41 -> {
                val context = component.appModule.a
                val correctionBackend = component.hijriCorrectionBackend.get() as HijriCorrectionBackend
                val syncSettingStore = component.hijriSyncSettingStore.get() as HijriSyncSettingStore
                HijriCorrectionServiceImpl(context, correctionBackend, syncSettingStore)
            }

            42 -> {
                val retrofit = component.retrofit.get() as q0
                retrofit.b(HijriCorrectionBackend::class.java) as HijriCorrectionBackend
            }

            43 -> HijriSyncSettingStore(component.appModule.a)

            44 -> DeviceInfoProvider()

            // The quote service combines the quote DAO with the schedule-location and app settings
            // services. Cases 46 and 47 produce a DAO and a database in the same shape as the
            // other DAO and database cases.
            45 -> {
                val context = component.appModule.a
                val quoteDao = component.quoteDao.get() as tg.a_2
                val scheduleLocationService = component.scheduleLocationService.get() as ScheduleLocationService
                val appSettings = component.appSettingsService.get() as AppSettingsService
                QuoteServiceImpl(context, quoteDao, scheduleLocationService, appSettings)
            }

            46 -> {
                val database = component.quoteDatabase.get() as QuoteRoomDatabase
                val dao = database.quoteDao()
                m0_2.d(dao)
                dao
            }

            47 -> {
                val context = component.appModule.a
                // Builds the quote database once and reuses it afterwards
                if (QuoteRoomDatabase.instance == null) {
                    val builder = l0_2.q(context, QuoteRoomDatabase::class.java, "quotes5.db")
                    builder.r = "quotes.db"
                    builder.p = false
                    builder.q_3 = true
                    QuoteRoomDatabase.instance = builder.b() as QuoteRoomDatabase
                }
                QuoteRoomDatabase.instance!!
            }

            48 -> HijriEventCalendar()

            // The campaign manager reads the same app settings field as case 45. Its backend is
            // the interface type that case 50 makes from the component's retrofit.
            49 -> {
                val campaignBackend = component.campaignBackend.get() as CampaignBackend
                val appSettings = component.appSettingsService.get() as AppSettingsService
                CampaignManager(campaignBackend, appSettings)
            }

            50 -> {
                val retrofit = component.retrofit.get() as q0
                retrofit.b(CampaignBackend::class.java) as CampaignBackend
            }

            51 -> {
                val context = component.appModule.a
                val store = component.adhanSettingsStore.get() as AdhanSettingsStore
                // The Adhan settings wrap the AdhanSettingsStore field, the class that case 39
                // fills with its context.
                AdhanSettings(context, store)
            }

            52 -> {
                val promptRepository = component.donationPromptRepository.get() as DonationPromptRepository
                val context = component.appModule.a
                // The usage counter is created here on each call instead of coming from a
                // component field.
                val usageCounter = UsageCounterServiceImpl(context)
                DonationPromptChecker(promptRepository, usageCounter)
            }

            53 -> DonationPromptRepository(component.appModule.a)

            54 -> LocalSettingsStore(component.appModule.a)

            55 -> {
                val scheduleLocationService = component.scheduleLocationService.get() as ScheduleLocationService
                // The Quran settings service needs only the schedule-location service.
                QuranSettingsServiceImpl(scheduleLocationService)
            }

            56 -> {
                val retrofit = component.retrofit.get() as q0
                retrofit.b(PreferenceStore::class.java) as PreferenceStore
            }

            57 -> {
                val retrofit = component.authorizedRetrofit.get() as q0
                retrofit.b(AccountApi::class.java) as AccountApi
            }

            58 -> {
                val context = component.appModule.a
                val retrofit = component.authorizedRetrofit.get() as q0
                // The donation interface is made inline from authorizedRetrofit rather than
                // through its own index, so it uses whatever object that field returns.
                val donationApi = retrofit.b(DonationApi::class.java) as DonationApi
                val userRepository = component.userRepositoryImpl()
                DonationBillingRepository(context, donationApi, userRepository)
            }

            else -> throw AssertionError(providerIndex)
        }
    }
}

/*
 * Builds one object per integer id on demand, acting as a Provider for a dependency container. The
 * id is fixed when the provider is created, and get() picks one branch of a single when on it.
 * Each branch either constructs the object from the shared application context or pulls its
 * collaborators from the container's other providers and casts them to the needed type. get()
 * keeps no cache of its own. Most branches build a new object on each call, while the database
 * branches delegate to each class's getInstance.
 */
package com.zenvavio.prayertime

import com.zenvavio.prayertime.database.NotificationSettingsRepository
import com.zenvavio.prayertime.di.RetrofitModule
import com.zenvavio.prayertime.module.campaign.backend.CampaignBackend
import com.zenvavio.prayertime.module.campaign.service.CampaignManager
import com.zenvavio.prayertime.module.generalsetting.service.AppSettingsService
import com.zenvavio.prayertime.module.generalsetting.service.impl.AppSettingsServiceImpl
import com.zenvavio.prayertime.module.generalsetting.service.impl.DisplaySettingsServiceImpl
import com.zenvavio.prayertime.module.hijri.backend.HijriCorrectionBackend
import com.zenvavio.prayertime.module.hijri.service.impl.HijriCorrectionServiceImpl
import com.zenvavio.prayertime.module.hijri.service.impl.HijriEventCalendar
import com.zenvavio.prayertime.module.hijri.service.impl.HijriServiceStub
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSyncSettingStore
import com.zenvavio.prayertime.module.location.service.impl.CurrentLocationServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.ReverseGeocodeServiceImpl
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepositoryImpl
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepository
import com.zenvavio.prayertime.module.notification.service.impl.PrayerNotificationSettingsServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.backend.PrayerOffsetsBackend
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerScheduleDatabase
import com.zenvavio.prayertime.module.prayerschedule.repository.PrayerCalculationSettingsRepository
import com.zenvavio.prayertime.module.prayerschedule.repository.impl.PrayerCalculationSettingsRepositoryImpl
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationSettingsServiceImpl
import com.zenvavio.prayertime.module.premiumupgrade.repository.PremiumUpgradeRepository
import com.zenvavio.prayertime.module.premiumupgrade.repository.impl.PremiumUpgradeRepositoryImpl
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import com.zenvavio.prayertime.module.quransetting.service.impl.PrayerLocationLocaleCountryProvider
import com.zenvavio.prayertime.module.theme.service.ThemeManager
import com.zenvavio.prayertime.module.theme.service.ThemeSettingsService
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.donation.DonationPromptRepository
import com.zenvavio.quran.module.donation.DonationBillingRepository
import com.zenvavio.quran.module.donation.DonationPromptChecker
import com.zenvavio.quran.module.stats.service.impl.UsageCounterServiceImpl
import fi.DonationService
import com.zenvavio.prayertime.module.hijri.service.impl.HijriDateCalculatorServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.LocationCacheServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.LocationNameCacheServiceImpl
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.module.location.service.impl.ScheduleLocationServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerOffsetDao
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationService
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationSettingsService
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffetsServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerScheduleServiceImpl
import com.zenvavio.prayertime.module.quote.repository.QuoteDao
import com.zenvavio.prayertime.module.quote.database.QuoteRoomDatabase
import com.zenvavio.prayertime.module.quote.service.impl.QuoteServiceImpl
import dagger.internal.Provider
import guide.ContextHolder
import retrofit2.Retrofit
import widget.WidgetPrefs

/**
 * Creates the dependency with the given index from [component] on demand.
 */
class ServiceProvider(
    @JvmField val component: DependencyContainer,
    @JvmField val id: Int
) : Provider<Any> {

    /**
     * Returns Any, so every caller and every branch below must cast the result. A cast to the
     * wrong class fails with ClassCastException at the point of use, not here.
     */
    override fun get(): Any {
        val component = this.component
        val id = this.id
        // Ids are sparse and not in numeric order. Ids with no branch fall through to else and
        // throw AssertionError carrying the id, so adding a binding means adding a branch here.
        return when (id) {
            // The prayer offsets, synced from the backend into the schedule database.
            1 -> PrayerOffetsServiceImpl(component.component.context,
                component.offsetsApiProvider.get() as PrayerOffsetsBackend,
                component.offsetsDaoProvider.get() as PrayerOffsetDao)
            // The worker factories: IdentifiedProvider receives this provider plus a small index.
            // That index (0, 1 or 2 at ids 0, 16 and 28) is a separate numbering from the id of
            // this switch.
            0 -> IdentifiedProvider(this, 0)
            16 -> IdentifiedProvider(this, 1)
            28 -> IdentifiedProvider(this, 2)
            // Retrofit.create returns a proxy that implements the interface's declared endpoints.
            // Ids 2, 42 and 50 all read prayerRetrofitProvider, so they share whatever Retrofit
            // that provider returns.
            2 -> (component.prayerRetrofitProvider.get() as Retrofit).create(PrayerOffsetsBackend::class.java)
            // Retrofit for the app backend (offsets, Hijri corrections, campaigns), Gson converter.
            3 -> RetrofitModule.provideBackendRetrofit(component.component.context)
            // The DAO comes from the database provider, so it operates on that shared database.
            4 -> (component.prayerScheduleDatabaseProvider.get() as PrayerScheduleDatabase).getPrayerOffsetDao()
            // The prayer schedule database, built once and kept in its static field.
            5 -> PrayerScheduleDatabase.getInstance(component.component.context)
            6 -> CurrentLocationServiceImpl(component.component.context)
            // The Hijri date calculator is built inline, so this schedule service gets its own
            // calculator instead of one from the container. Its offsets and calculation services
            // come from their providers.
            7 -> PrayerScheduleServiceImpl(component.component.context,
                HijriDateCalculatorServiceImpl(component.component.context),
                component.prayerOffsetsServiceProvider.get() as PrayerOffsetsService,
                component.prayerCalculationServiceProvider.get() as PrayerCalculationService)
            // The settings service wraps whatever repository calculationSettingsRepositoryProvider
            // returns rather than building its own.
            8 -> PrayerCalculationSettingsServiceImpl(component.component.context,
                component.calculationSettingsRepositoryProvider.get() as PrayerCalculationSettingsRepository)
            9 -> PrayerCalculationSettingsRepositoryImpl(component.component.context)
            10 -> HijriEventCalendar(component.component.context)
            // The schedule's place: the current location or the chosen one, with its name.
            11 -> ScheduleLocationServiceImpl(component.component.context,
                component.currentLocationServiceProvider.get() as CurrentLocationServiceImpl,
                component.locationPreferencesProvider.get() as LocationNameCacheServiceImpl,
                component.reverseGeocodeServiceProvider.get() as ReverseGeocodeServiceImpl,
                component.lastLocationStoreProvider.get() as LocationCacheServiceImpl)
            // Ids 12 to 15 need only the context. Id 11 casts other providers to these exact
            // implementation classes, so any providers it reads must return these concrete types.
            12 -> LocationCacheServiceImpl(component.component.context)
            13 -> LocationNameCacheServiceImpl(component.component.context)
            14 -> ReverseGeocodeServiceImpl(component.component.context)
            15 -> DisplaySettingsServiceImpl(component.component.context)
            // The Quran database, built once and kept in its static field.
            19 -> AppDatabase.getInstance(component.component.context)
            29 -> WidgetPrefs(component.component.context)
            31 -> AzaanSettingsRepositoryImpl(component.component.context)
            // The calculation service receives the settings repository both directly and through
            // the settings service. It also builds its own Hijri calculator, separate from the one
            // made for id 7.
            35 -> PrayerCalculationServiceImpl(
                component.calculationSettingsServiceProvider.get() as PrayerCalculationSettingsService,
                component.prayerOffsetsServiceProvider.get() as PrayerOffsetsService,
                component.calculationSettingsRepositoryProvider.get() as PrayerCalculationSettingsRepository,
                HijriDateCalculatorServiceImpl(component.component.context))
            // The premium service reads its repository through premiumUpgradeRepositoryProvider,
            // which is cast to the repository interface.
            36 -> PremiumUpgradeServiceImpl(component.component.context,
                component.premiumUpgradeRepositoryProvider.get() as PremiumUpgradeRepository)
            37 -> PremiumUpgradeRepositoryImpl(component.component.context)
            // A block branch returns the value of its last expression, here the holder.
            39 -> {
                // The context must be assigned before TipService (51) receives the holder.
                val holder = ContextHolder()
                // The holder is created empty and filled by a property write, so it is incomplete
                // between these two lines.
                holder.context = component.component.context
                holder
            }
            40 -> AppSettingsServiceImpl(component.component.context)
            // Corrections are fetched through the backend proxy and combined with the sync setting
            // store, both resolved from the container at this call.
            41 -> HijriCorrectionServiceImpl(component.component.context,
                component.hijriApiProvider.get() as HijriCorrectionBackend,
                component.hijriSyncSettingStoreProvider.get() as HijriSyncSettingStore)
            // Same Retrofit as the offsets and campaign backends, only a different interface.
            42 -> (component.prayerRetrofitProvider.get() as Retrofit).create(HijriCorrectionBackend::class.java)
            43 -> HijriSyncSettingStore(component.component.context)
            45 -> QuoteServiceImpl(component.component.context,
                component.quoteDaoProvider.get() as QuoteDao,
                component.scheduleLocationServiceProvider.get() as ScheduleLocationService,
                component.settingsStoreProvider.get() as AppSettingsService)
            // The DAO is read as a property of the quote database that quoteDatabaseProvider
            // returns, so it works on that database.
            46 -> (component.quoteDatabaseProvider.get() as QuoteRoomDatabase).quoteDao
            // The quote database, built once and kept in its static field.
            47 -> QuoteRoomDatabase.getInstance(component.component.context)
            // The stub takes no arguments and needs neither context nor container.
            48 -> HijriServiceStub()
            // The campaign manager and the quote service at id 45 both read settingsStoreProvider
            // for their settings.
            49 -> CampaignManager(component.campaignBackendProvider.get() as CampaignBackend,
                component.settingsStoreProvider.get() as AppSettingsService)
            50 -> (component.prayerRetrofitProvider.get() as Retrofit).create(CampaignBackend::class.java)
            53 -> DonationPromptRepository(component.component.context)
            // The theme manager reads the theme mode through its settings service.
            54 -> {
                // The context is fetched once and passed to both the settings service and the
                // manager.
                val context = component.component.context
                // The settings service is created fresh for each manager, not taken from the
                // container.
                ThemeManager(context, ThemeSettingsService(context))
            }
            // The country of the stored schedule location (used for locale and Hijri defaults).
            55 -> PrayerLocationLocaleCountryProvider(
                component.scheduleLocationServiceProvider.get() as ScheduleLocationService)
            // The notification settings service of the application.
            59 -> {
                val context = component.component.context
                // Only the Azaan repository comes from the container. The notification settings
                // repository and the Imsak repository are built inline, so this Imsak repository
                // is a new ImsakNotificationRepositoryImpl, not the object id 32 returns.
                PrayerNotificationSettingsServiceImpl(
                    context,
                    NotificationSettingsRepository(context),
                    component.azaanSettingsRepositoryProvider.get() as AzaanSettingsRepositoryImpl,
                    ImsakNotificationRepositoryImpl(context)
                )
            }
            // Donation: the prompt checker and the billing repository.
            52 -> {
                // The prompt repository is resolved through the container, so the checker uses
                // what donationPromptRepositoryProvider returns.
                val donationPromptRepository = component.donationPromptRepositoryProvider.get() as DonationPromptRepository
                val context = component.component.context
                // A usage counter is built for each checker, and the context above serves only
                // this constructor.
                val usageCounterService = UsageCounterServiceImpl(context)
                DonationPromptChecker(donationPromptRepository, usageCounterService)
            }
            58 -> {
                // Unlike the other backends, this interface is created from quranRetrofit, read
                // directly as a container field rather than through a provider's get().
                val context = component.component.context
                // The donation service shares the Quran backend's authorised client.
                val donationService = component.quranRetrofit.create(DonationService::class.java)
                // createUserRepository is called each time this id is resolved, and its result is
                // passed to the billing repository with the donation service.
                val userRepository = component.createUserRepository()
                DonationBillingRepository(context, donationService, userRepository)
            }
            // s3-graph: the Imsak notification repository (the imsakNotificationRepositoryProvider binding).
            32 -> ImsakNotificationRepository(component.component.context)
            // The other ids build classes not in the sources or out of the build (ServiceProviderParts.kt).
            else -> throw AssertionError(id)
        }
    }
}

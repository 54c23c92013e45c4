/*
 * Builds, on demand, the objects of a dependency graph: each provider holds a kind and an index,
 * and get() turns that pair into one object. Kind 0 builds the home screen's activity-scoped
 * bindings; it casts the owner to an ActivityComponent and takes app-wide services from the
 * DependencyContainer's providers. Kind 1 builds view models. A binding often reads other bindings
 * through the ActivityComponent's numbered providers, so one get() can start a chain of further
 * builds. Results of those providers are cast to concrete types, so a mismatch shows up as a
 * ClassCastException while the object is being built.
 */
package com.zenvavio.prayertime

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.settings.SettingsReader
import com.zenvavio.prayertime.module.ad.service.impl.AdChooserServiceImpl
import com.zenvavio.prayertime.module.campaign.service.CampaignManager
import com.zenvavio.prayertime.module.generalsetting.service.AppSettingsService
import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService
import com.zenvavio.prayertime.module.hijri.service.HijriCorrectionService
import com.zenvavio.prayertime.module.hijri.service.impl.HijriDateCalculatorServiceImpl
import com.zenvavio.prayertime.module.hijri.service.impl.HijriEventCalendar
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSyncSettingStore
import com.zenvavio.prayertime.module.hijri.service.impl.MoonPhaseServiceImpl
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.module.notification.service.PrayerNotificationSettingsService
import com.zenvavio.prayertime.module.permission.service.impl.ExactAlarmPermissionServiceImpl
import com.zenvavio.prayertime.module.permission.service.impl.RequestLocationPermissionServiceImpl
import com.zenvavio.prayertime.module.permission.service.impl.RequestNotificationPermissionServiceImpl
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerScheduleService
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationSettingsServiceImpl
import com.zenvavio.prayertime.module.premiumupgrade.service.PremiumUpgradeService
import com.zenvavio.prayertime.module.quote.service.QuoteService
import com.zenvavio.prayertime.module.quranpromo.service.impls.QuranPromoServiceImpl
import com.zenvavio.prayertime.module.stats.backend.AppEventBackend
import com.zenvavio.prayertime.module.stats.repository.impl.UsageStatsRepositoryImpl
import com.zenvavio.prayertime.module.stats.service.LogEventServiceImpl
import com.zenvavio.prayertime.module.tips.TipRepositoryImpl
import com.zenvavio.prayertime.module.tips.TipServiceImpl
import com.zenvavio.prayertime.scene.calendar.viewmodel.Calendar2ViewModel
import com.zenvavio.prayertime.scene.home.HomeInteractor
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideActivityFactory
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideDataStoreFactory
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideHomeViewModelFactory
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideImsakViewModelFactory
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideScheduleViewModelFactory
import com.zenvavio.prayertime.scene.home.HomeNavigator
import com.zenvavio.prayertime.scene.home.HomePresenter
import com.zenvavio.prayertime.scene.home.HomeUiState
import com.zenvavio.prayertime.scene.home.HomeViewModel
import com.zenvavio.prayertime.scene.home.fastingprogress.FastingProgressCardItem
import com.zenvavio.prayertime.scene.home.imsak.ImsakInteractor
import com.zenvavio.prayertime.scene.home.imsak.ImsakInteractor_MembersInjector
import com.zenvavio.prayertime.scene.home.imsak.ImsakPresenter
import com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel
import com.zenvavio.prayertime.scene.home.productpromo.ProductPromoCardItem
import com.zenvavio.prayertime.scene.home.schedule.ContextHolder
import com.zenvavio.prayertime.scene.home.schedule.PrayerTimeRowMapper
import com.zenvavio.prayertime.scene.home.schedule.ScheduleInteractor
import com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel
import com.zenvavio.prayertime.scene.home.tips.TipCardItem
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoRvItem
import com.zenvavio.prayertime.scene.home.ad.AdCardItem
import com.zenvavio.prayertime.scene.home.quote.QuoteCardItem
import com.zenvavio.prayertime.scene.home.alarmpermission.AlarmPermissionCardItem
import com.zenvavio.prayertime.module.quote.service.impl.QuoteServiceImpl
import com.zenvavio.prayertime.module.permission.service.ExactAlarmPermissionService
import android.content.Context
import com.zenvavio.prayertime.scene.home.widgetpromo.WidgetPromoRvItem
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipViewModel
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import dagger.internal.Provider
import retrofit2.Retrofit
import widget.WidgetPrefs

/**
 * The id switch of the activity and view-model components: kind 0 builds the binding [providerIndex]
 * of an [ActivityComponent] (the owner), kind 1 the view model [providerIndex] of a
 * [ViewModelComponent]. The singleton bindings are built by [ServiceProvider].
 */
class SwitchingProvider(
    @JvmField val component: DependencyContainer,
    @JvmField val owner: Any,
    // Index of the binding this provider creates
    @JvmField val providerIndex: Int,
    @JvmField val kind: Int
) : Provider<Any> {

    /**
     * The checks run in order and the first match wins. For example, kind 1 with index 12 returns
     * an ImsakViewModel from homeViewModel(), so quranViewModel() is never called. Kind 1 with
     * index 5 gets null from homeViewModel() and then tries quranViewModel(); only if that is also
     * null does it reach the Calendar2ViewModel branch.
     */
    override fun get(): Any {
        // An index with no branch throws AssertionError carrying that index.
        if (kind == 0) return activityBinding()
        // A non-null result ends the lookup here, before any of the index checks below.
        if (kind == 1) homeViewModel()?.let { return it }
        // Consulted only when homeViewModel() returned null; any non-null result it gives is
        // returned unchanged.
        if (kind == 1) quranViewModel()?.let { return it }
        // View model 5: the Hijri calendar's, on the graph's Hijri event calendar.
        if (kind == 1 && providerIndex == 5) {
            // The provider's result is cast to HijriEventCalendar, so a different type there fails
            // at this point.
            return Calendar2ViewModel(component.component.context, component.hijriEventCalendarProvider.get() as HijriEventCalendar)
        }
        // View model 14: the battery tips dialog's, on the tip service.
        if (kind == 1 && providerIndex == 14) {
            // One context serves both the tip service and its repository, and each call creates a
            // fresh pair.
            val context = component.component.context
            return NotificationTipViewModel(TipServiceImpl(context, TipRepositoryImpl(context)))
        }
        // Reached by kind 1 indices that no branch above handles, and by every kind other than 0
        // or 1. For example, kind 2 throws for any index.
        throw AssertionError(providerIndex)
    }

    /** The home screen's view models (ViewModelComponent providers 11, 12 and 21), or null. */
    private fun homeViewModel(): Any? = when (providerIndex) {
        // Each call creates a new instance, and no earlier result is reused here.
        11 -> HomeViewModel()
        12 -> ImsakViewModel()
        21 -> ScheduleViewModel()
        else -> null
    }

    /**
     * The home screen's activity-scoped bindings. Ids follow the ActivityComponent providers: the
     * singleton services come from the DependencyContainer, the activity-scoped ones from the
     * ActivityComponent.
     */
    private fun activityBinding(): Any {
        // The DependencyContainer supplies the app-wide providers, moshi and the graph's context.
        val singleton = component
        // The cast happens before the index is checked, so a kind-0 provider whose owner is not an
        // ActivityComponent fails for every index.
        val activityComponent = owner as ActivityComponent
        // Every binding that does not need the activity uses this context, including the card
        // factories below.
        val context = singleton.component.context
        return when (providerIndex) {
            // The interactor gets the activity-scoped presenter, navigator, data store and
            // permission services, and the application-wide services.
            0 -> {
                // The Quran database, user repository and settings reader are each built once per
                // interactor. The same users and quranSettings objects go both into
                // LastReadServiceImpl and AyatRepositoryImpl and into the interactor's last two
                // arguments.
                val quranDatabase = AppDatabase.getInstance(context)
                val users = UserRepositoryImpl(context)
                val quranSettings = SettingsReader(context, 0)
                // Services built with new here belong to this interactor alone. The QuoteService
                // is passed as a javax.inject.Provider, so feedbackService is only read when the
                // interactor calls get() on it, not while the interactor is being built.
                HomeInteractor(
                    activityComponent.provider0.get() as AppCompatActivity,
                    context,
                    activityComponent.provider2.get() as HomePresenter,
                    activityComponent.provider3.get() as HomeNavigator,
                    activityComponent.provider4.get() as HomeUiState,
                    activityComponent.provider5.get() as RequestLocationPermissionServiceImpl,
                    singleton.scheduleLocationServiceProvider.get() as ScheduleLocationService,
                    singleton.prayerScheduleServiceProvider.get() as PrayerScheduleService,
                    TipServiceImpl(context, TipRepositoryImpl(context)),
                    singleton.displaySettingsServiceProvider.get() as DisplaySettingsService,
                    singleton.premiumUpgradeService.get() as PremiumUpgradeService,
                    singleton.settingsStoreProvider.get() as AppSettingsService,
                    singleton.prayerOffsetsServiceProvider.get() as PrayerOffsetsService,
                    HijriDateCalculatorServiceImpl(context),
                    QuranPromoServiceImpl(context),
                    UsageStatsRepositoryImpl(context),
                    singleton.hijriCorrectionServiceProvider.get() as HijriCorrectionService,
                    singleton.hijriSyncSettingStoreProvider.get() as HijriSyncSettingStore,
                    AdChooserServiceImpl(context),
                    activityComponent.provider6.get() as ExactAlarmPermissionServiceImpl,
                    activityComponent.provider7.get() as RequestNotificationPermissionServiceImpl,
                    singleton.widgetsManager.get() as WidgetPrefs,
                    logEventService(),
                    javax.inject.Provider { singleton.feedbackService.get() as QuoteService },
                    MoonPhaseServiceImpl(),
                    LastReadServiceImpl(quranDatabase, quranDatabase.lastReadDao(), quranDatabase.localEntityRevisionDao(),
                        users, component.moshi),
                    AyatRepositoryImpl(context, null, quranSettings),
                    JuzRepositoryImpl(context),
                    quranSettings,
                    users
                )
            }
            // Every activity-dependent binding reads this one, so all share one AppCompatActivity.
            1 -> HomeModule_ProvideActivityFactory.provideActivity(activityComponent.activity)
            // The presenter reads ActivityComponent provider1, cast to HomeViewModel, plus the
            // graph context.
            2 -> HomePresenter(activityComponent.provider1.get() as HomeViewModel, context)
            // This and the other factory calls at 5, 11 and 15 all take the activity from
            // ActivityComponent provider0.
            3 -> HomeModule_ProvideHomeViewModelFactory.provideHomeViewModel(activityComponent.provider0.get() as AppCompatActivity)
            // Each navigator gets its own LogEventServiceImpl, because logEventService() builds a
            // new one on every call.
            4 -> HomeNavigator(activityComponent.provider0.get() as AppCompatActivity, logEventService())
            5 -> HomeModule_ProvideDataStoreFactory.provideDataStore(activityComponent.provider0.get() as AppCompatActivity)
            6 -> RequestLocationPermissionServiceImpl(activityComponent.provider0.get() as AppCompatActivity)
            // The exact-alarm permission service is built with the application context.
            7 -> ExactAlarmPermissionServiceImpl(context)
            // Built on the activity from provider0, whereas the exact-alarm service at 7 takes no
            // activity.
            8 -> RequestNotificationPermissionServiceImpl(activityComponent.provider0.get() as AppCompatActivity)
            // The constructor takes two activity bindings and four app-wide settings services. The
            // home data store is assigned through also(), so the field is already set when the
            // caller receives the interactor.
            9 -> ScheduleInteractor(
                activityComponent.provider10.get() as PrayerTimeRowMapper,
                activityComponent.provider11.get() as ContextHolder,
                singleton.prayerNotificationSettingsServiceProvider.get() as PrayerNotificationSettingsService,
                singleton.settingsStoreProvider.get() as AppSettingsService,
                singleton.displaySettingsServiceProvider.get() as DisplaySettingsService,
                singleton.calculationSettingsServiceProvider.get() as PrayerCalculationSettingsServiceImpl
            ).also { it.dataStoreViewModel = activityComponent.provider4.get() as HomeUiState }
            // This takes activityComponent.activity directly rather than provider0. Its view model
            // is assigned before the mapper is returned.
            10 -> PrayerTimeRowMapper(activityComponent.activity)
                .also { it.viewModel = activityComponent.provider9.get() as ScheduleViewModel }
            11 -> HomeModule_ProvideScheduleViewModelFactory.provideScheduleViewModel(activityComponent.provider0.get() as AppCompatActivity)
            // ContextHolder wraps the ActivityComponent's activity, not the graph context.
            12 -> ContextHolder(activityComponent.activity)
            // The imsak card reads today's imsak from the home data store (ImsakInteractor_MembersInjector).
            13 -> ImsakInteractor(activityComponent.provider14.get() as ImsakPresenter)
                .also { ImsakInteractor_MembersInjector.injectDataStoreViewModel(it, activityComponent.provider4.get() as HomeUiState) }
            // The presenter is built on the graph context, and its imsakViewModel field is filled
            // from provider13 before the presenter is returned.
            14 -> ImsakPresenter(context).also { it.imsakViewModel = activityComponent.provider13.get() as ImsakViewModel }
            15 -> HomeModule_ProvideImsakViewModelFactory.provideImsakViewModel(activityComponent.provider0.get() as AppCompatActivity)
            // The card factories build a new item on every create call.
            16 -> object : TipCardItem.Factory {
                // A factory object captures context, singleton and activityComponent. Services are
                // looked up on each create() call, not when the factory is built, and each
                // TipCardItem gets its own new TipServiceImpl.
                override fun create(fragmentManager: FragmentManager) =
                    TipCardItem(context, fragmentManager, TipServiceImpl(context, TipRepositoryImpl(context)))
            }
            // Indices 17 and 21 build the same way. Each item receives the graph context and
            // whatever premiumUpgradeService returns at the moment create() is called.
            17 -> object : UpgradePromoRvItem.Factory {
                override fun create() = UpgradePromoRvItem(context, singleton.premiumUpgradeService.get() as PremiumUpgradeService)
            }
            21 -> object : WidgetPromoRvItem.Factory {
                override fun create() = WidgetPromoRvItem(context, singleton.premiumUpgradeService.get() as PremiumUpgradeService)
            }
            22 -> object : FastingProgressCardItem.Factory {
                // The item uses the activity passed to create(), not the ActivityComponent's. The
                // home data store comes from provider4 on every call.
                override fun create(activity: AppCompatActivity) =
                    FastingProgressCardItem(activityComponent.provider4.get() as HomeUiState, activity)
            }
            23 -> object : ProductPromoCardItem.Factory {
                // Every item gets a new LogEventServiceImpl plus the current CampaignManager and
                // ScheduleLocationService from the singleton providers.
                override fun create(activity: AppCompatActivity) = ProductPromoCardItem(
                    activity, logEventService(), singleton.bookmarkCache.get() as CampaignManager,
                    singleton.scheduleLocationServiceProvider.get() as ScheduleLocationService)
            }
            // s2-home: the ad, quote and alarm-permission card factories.
            18 -> object : AdCardItem.Factory {
                // bookmarkCache's result is cast to CampaignManager, the same cast used at 23.
                override fun create(activity: AppCompatActivity) = AdCardItem(activity, singleton.bookmarkCache.get() as CampaignManager)
            }
            19 -> object : QuoteCardItem.Factory {
                // The create() parameter hides the outer context, so the item uses the caller's
                // context. feedbackService is cast here to the concrete QuoteServiceImpl, while
                // index 0 only needs the QuoteService interface.
                override fun create(context: Context) = QuoteCardItem(context, singleton.feedbackService.get() as QuoteServiceImpl)
            }
            20 -> object : AlarmPermissionCardItem.Factory {
                // The item takes the ActivityComponent's activity. Provider6's result only has to
                // satisfy the ExactAlarmPermissionService interface.
                override fun create() = AlarmPermissionCardItem(activityComponent.activity, activityComponent.provider6.get() as ExactAlarmPermissionService)
            }
            else -> throw AssertionError(providerIndex)
        }
    }

    /** The app's event log, sent to the app backend with the schedule's place. */
    private fun logEventService() = LogEventServiceImpl(
        (component.prayerRetrofitProvider.get() as Retrofit).create(AppEventBackend::class.java),
        component.scheduleLocationServiceProvider.get() as ScheduleLocationService)
}

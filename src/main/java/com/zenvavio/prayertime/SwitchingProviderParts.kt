// The SwitchingProvider branches that build the home screen's classes (scene/home, its cards and
// permission services), which are not in the build yet. When they compile, SwitchingProvider.get()
// calls activityBinding() for kind 0. Ids follow the ActivityComponent providers: the singleton
// services come from the DependencyContainer, the activity-scoped ones from the ActivityComponent.
@file:JvmName("SwitchingProviderParts")
package com.zenvavio.prayertime

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.zenvavio.prayertime.module.permission.service.impl.ExactAlarmPermissionServiceImpl
import com.zenvavio.prayertime.module.permission.service.impl.RequestLocationPermissionServiceImpl
import com.zenvavio.prayertime.module.permission.service.impl.RequestNotificationPermissionServiceImpl
import com.zenvavio.prayertime.module.quranpromo.service.impls.QuranPromoServiceImpl
import com.zenvavio.prayertime.module.stats.repository.impl.UsageStatsRepositoryImpl
import com.zenvavio.prayertime.scene.home.HomeInteractor
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideActivityFactory
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideDataStoreFactory
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideHomeViewModelFactory
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideImsakViewModelFactory
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideScheduleViewModelFactory
import com.zenvavio.prayertime.scene.home.HomeNavigator
import com.zenvavio.prayertime.scene.home.HomePresenter
import com.zenvavio.prayertime.scene.home.alarmpermission.AlarmPermissionCardItem
import com.zenvavio.prayertime.scene.home.ad.AdCardItem
import com.zenvavio.prayertime.scene.home.fastingprogress.FastingProgressCardItem
import com.zenvavio.prayertime.scene.home.imsak.ImsakInteractor
import com.zenvavio.prayertime.scene.home.imsak.ImsakPresenter
import com.zenvavio.prayertime.scene.home.productpromo.ProductPromoCardItem
import com.zenvavio.prayertime.scene.home.quote.QuoteCardItem
import com.zenvavio.prayertime.scene.home.schedule.ScheduleInteractor
import com.zenvavio.prayertime.scene.home.schedule.ScheduleNavigator
import com.zenvavio.prayertime.scene.home.schedule.SchedulePresenter
import com.zenvavio.prayertime.scene.home.tips.TipCardItem
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoRvItem
import com.zenvavio.prayertime.scene.home.widgetpromo.WidgetPromoRvItem
import com.zenvavio.prayertime.module.tips.TipServiceImpl

fun SwitchingProvider.activityBinding(): Any {
    val singleton = component
    val activityComponent = owner as ActivityComponent
    val context = singleton.component.context
    return when (providerIndex) {
        // The interactor gets the activity-scoped presenter, navigator, data store and permission
        // services, and the application-wide services.
        0 -> HomeInteractor(
            activityComponent.provider0.get() as AppCompatActivity,
            context,
            activityComponent.provider2.get() as HomePresenter,
            activityComponent.provider3.get() as HomeNavigator,
            activityComponent.provider4.get(),
            activityComponent.provider5.get() as RequestLocationPermissionServiceImpl,
            singleton.scheduleLocationServiceProvider.get(),
            singleton.prayerScheduleServiceProvider.get(),
            TipServiceImpl(context, singleton.contextHolderProvider.get()),
            singleton.displaySettingsServiceProvider.get(),
            singleton.premiumUpgradeService.get(),
            singleton.settingsStoreProvider.get(),
            singleton.prayerOffsetsServiceProvider.get(),
            singleton.hijriEventCalendarProvider.get(),
            QuranPromoServiceImpl(context),
            UsageStatsRepositoryImpl(context),
            singleton.hijriCorrectionServiceProvider.get(),
            singleton.hijriSyncSettingStoreProvider.get(),
            singleton.deviceInfo.get(),
            activityComponent.provider6.get() as ExactAlarmPermissionServiceImpl,
            activityComponent.provider7.get() as RequestNotificationPermissionServiceImpl,
            singleton.widgetsManager.get(),
            singleton.createStatsService(),
            singleton.feedbackService,
            singleton.audioFocus.get()
        )
        // Every activity-dependent binding reads this one, so all share one AppCompatActivity.
        1 -> HomeModule_ProvideActivityFactory.provideActivity(activityComponent.activity)
        // The presenter and HomeActivity share the same activity-scoped HomeViewModel.
        2 -> HomePresenter(activityComponent.provider1.get() as com.zenvavio.prayertime.scene.home.HomeViewModel, context)
        3 -> HomeModule_ProvideHomeViewModelFactory.provideHomeViewModel(activityComponent.provider0.get() as AppCompatActivity)
        4 -> HomeNavigator(activityComponent.provider0.get() as AppCompatActivity, singleton.createStatsService())
        5 -> HomeModule_ProvideDataStoreFactory.provideDataStore(activityComponent.provider0.get() as AppCompatActivity)
        6 -> RequestLocationPermissionServiceImpl(activityComponent.provider0.get() as AppCompatActivity)
        // The exact-alarm permission service is built with the application context.
        7 -> ExactAlarmPermissionServiceImpl(context)
        8 -> RequestNotificationPermissionServiceImpl(activityComponent.provider0.get() as AppCompatActivity)
        9 -> ScheduleInteractor(
            activityComponent.provider10.get() as SchedulePresenter,
            activityComponent.provider11.get() as ScheduleNavigator,
            singleton.prayerNotificationSettingsServiceProvider.get(),
            singleton.settingsStoreProvider.get(),
            singleton.displaySettingsServiceProvider.get(),
            singleton.calculationSettingsServiceProvider.get()
        ).also { it.dataStoreViewModel = activityComponent.provider4.get() }
        10 -> SchedulePresenter(activityComponent.activity).also { it.viewModel = activityComponent.provider9.get() }
        11 -> HomeModule_ProvideScheduleViewModelFactory.provideScheduleViewModel(activityComponent.provider0.get() as AppCompatActivity)
        12 -> ScheduleNavigator(activityComponent.activity)
        13 -> ImsakInteractor(activityComponent.provider14.get() as ImsakPresenter)
            .also { it.dataStoreViewModel = activityComponent.provider4.get() }
        14 -> ImsakPresenter(context).also { it.imsakViewModel = activityComponent.provider13.get() }
        15 -> HomeModule_ProvideImsakViewModelFactory.provideImsakViewModel(activityComponent.provider0.get() as AppCompatActivity)
        // The card factories build a new item on every create call.
        16 -> object : TipCardItem.Factory {
            override fun create(fragmentManager: FragmentManager) =
                TipCardItem(context, fragmentManager, singleton.themeSettings.get())
        }
        17 -> object : UpgradePromoRvItem.Factory {
            override fun create() = UpgradePromoRvItem(context, singleton.premiumUpgradeService.get())
        }
        18 -> object : AdCardItem.Factory {
            override fun create(activity: AppCompatActivity) = AdCardItem(activity, singleton.bookmarkCache.get())
        }
        19 -> object : QuoteCardItem.Factory {
            override fun create(context: Context) = QuoteCardItem(context, singleton.feedbackService.get())
        }
        20 -> object : AlarmPermissionCardItem.Factory {
            override fun create() = AlarmPermissionCardItem(activityComponent.activity, activityComponent.provider6.get())
        }
        21 -> object : WidgetPromoRvItem.Factory {
            override fun create() = WidgetPromoRvItem(context, singleton.premiumUpgradeService.get())
        }
        22 -> object : FastingProgressCardItem.Factory {
            override fun create(activity: AppCompatActivity) = FastingProgressCardItem(activityComponent.provider4.get(), activity)
        }
        23 -> object : ProductPromoCardItem.Factory {
            override fun create(activity: AppCompatActivity) = ProductPromoCardItem(
                activity, singleton.createStatsService(), singleton.bookmarkCache.get(), singleton.scheduleLocationServiceProvider.get())
        }
        else -> throw AssertionError(providerIndex)
    }
}

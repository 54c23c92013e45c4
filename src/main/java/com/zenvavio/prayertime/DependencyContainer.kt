package com.zenvavio.prayertime

import android.content.Context
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck

/**
 * Hands out app-wide bindings through index-keyed providers and builds services, DAOs and
 * repositories on demand. The create methods store nothing: each call constructs new objects and
 * resolves bindings afresh.
 */
class DependencyContainer(val component: ApplicationContextModule) :
    PrayerTimeComponentBase() {
    val self = this

    // Each provider resolves its binding by the index handed to ServiceProvider.
    val appContext: Provider<Any> = ServiceProvider(this, 3)
    /**
     * The index, not the property name or position, selects the binding: appContext uses 3 while
     * workManager uses 2. A wrong number is not caught by the compiler; it shows up at runtime
     * when the `as` cast after get() fails with ClassCastException.
     */
    val workManager: Provider<Any> = ServiceProvider(this, 2)
    val preferences: Provider<Any> = ServiceProvider(this, 5)
    val resources: Provider<Any> = ServiceProvider(this, 4)
    /**
     * Properties initialize top to bottom while `this` is still under construction. No provider
     * may resolve a binding during construction, because fields declared further down are still
     * null at that point.
     */
    val prayerOffsetsService: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 1))
    val locationService: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 6))
    val alarmManagerHelper: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 9))
    val adhanPlayer: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 8))
    val calendarHelper: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 10))

    val prayerCalculationService: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 7))
    val prayerTimeProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 12))
    val quranSettingsStore: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 13))
    val analyticsTracker: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 14))
    val scheduleLocationService: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 11))

    val displaySettingsService: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 15))

    val createPrayerAlarmWorkerProvider: Provider<Any> = SingleCheck.provider(ServiceProvider(this, 0))
    val sessionManager: Provider<Any> = ServiceProvider(this, 17)
    val appDatabase: Provider<Any> = ServiceProvider(this, 19)
    val rennevexPlayer: Provider<Any> = ServiceProvider(this, 18)
    val audioCache: Provider<Any> = ServiceProvider(this, 20)
    val quranSettings: Provider<Any> = ServiceProvider(this, 21)
    val ioDispatcher: Provider<Any> = ServiceProvider(this, 27)
    val userPreferences: Provider<Any> = ServiceProvider(this, 26)
    val networkMonitor: Provider<Any> = ServiceProvider(this, 25)
    val reminderScheduler: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 24))
    val retrofit: Provider<Any> = ServiceProvider(this, 23)
    val okHttpClient: Provider<Any> = ServiceProvider(this, 22)

    val murotalBulkDownloadWorkerProvider: Provider<Any> = SingleCheck.provider(ServiceProvider(this, 16))
    val widgetsManager: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 29))
    val updatePrayerOffsetsWorkerProvider: Provider<Any> = SingleCheck.provider(ServiceProvider(this, 28))
    val adsConsent: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 31))
    val adsLoader: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 32))
    val widgetUpdater: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 30))

    val bookmarkSyncStore: Provider<Any> = ServiceProvider(this, 34)

    val bookmarkStore: Provider<Any> = ServiceProvider(this, 33)

    val prayerScheduleService: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 35))

    val reminderStore: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 37))

    val premiumUpgradeService: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 36))

    val statsDataSource: Provider<Any> = ServiceProvider(this, 38)

    val billingRepository: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 39))

    val quranDownloader: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 40))

    val settingsStore: Provider<Any> = ServiceProvider(this, 42)

    val userSyncStore: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 43))

    val authToken: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 41))

    val deviceInfo: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 44))

    val userEntityStore: Provider<Any> = ServiceProvider(this, 47)

    val userSession: Provider<Any> = ServiceProvider(this, 46)

    val feedbackService: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 45))

    val audioFocus: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 48))

    val subscriptionStore: Provider<Any> = ServiceProvider(this, 50)

    val bookmarkCache: Provider<Any> = ServiceProvider(this, 49)

    val themeSettings: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 51))
    val languageSettings: Provider<Any> = ServiceProvider(this, 53)
    val notificationPrefs: Provider<Any> = ServiceProvider(this, 52)
    val themeManagerProvider: Provider<Any> = ServiceProvider(this, 54)
    val analyticsSink: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 55))
    val crashReporter: Provider<Any> = ServiceProvider(this, 56)
    val remoteConfig: Provider<Any> = ServiceProvider(this, 57)
    val updateChecker: Provider<Any> = ServiceProvider(this, 58)
    val prayerNotificationSettingsServiceProvider: Provider<Any> = DoubleCheck.provider(ServiceProvider(this, 59))

}

/** The application context the graph was built with. */
val ApplicationContextModule.context: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)

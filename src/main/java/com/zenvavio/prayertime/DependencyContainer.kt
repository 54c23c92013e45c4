package com.zenvavio.prayertime

import app.measurement.JuzRepository
import dramerex.ls
import ag.ScheduleLocationService
import b1.ApplicationComponent
import app.jobs.n0_2
import widget.WidgetsManager
import bk.a_2
import bk.c_2
import bk.d_2
import ci.BookmarkEntitySource
import ci.BookmarkFolderEntitySource
import ci.LastReadEntitySource
import com.zenvavio.prayertime.module.location.service.impl.LocationPreferences
import com.zenvavio.prayertime.module.notification.service.PrayerAlarmManager
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationService
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerScheduleServiceImpl
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import com.zenvavio.prayertime.module.stats.service.LogEventServiceImpl
import com.zenvavio.prayertime.widget.DailyPrayersWidget
import com.zenvavio.prayertime.widget.NextPrayerWidget
import com.zenvavio.prayertime.widget.SmallNextPrayerWidget
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkFolderServiceImpl
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkServiceImpl
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.entitysync.service.impl.EntitySyncDownloader
import com.zenvavio.quran.module.entitysync.service.impl.EntitySyncServiceImpl2
import com.zenvavio.quran.module.rennevex.repository.impl.RennevexRepeatRepository
import com.zenvavio.quran.module.rennevex.repository.impl.PlayAllRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlayCurrentSuratRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlaySpecificAyatRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.service.impl.ReciterManagerImpl
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.module.user.service.impl.SignOutServiceImpl
import e8.EntitySyncStateStore
import app.data2.BookmarkDao
import app.data2.BookmarkFolderDao
import app.data2.ChannelSource
import gi.EntitySyncApi
import app.quran.callback.EntitySyncer
import app.support.TaggedHolder
import kg.PrayerOffsetsService
import ln.s0_2
import nj.f0_2
import app.database.download.ReciterDao
import sf.DisplaySettingsService
import ti.DownloadedTranslationDao
import vg.StatsDataSource

/**
 * Hands out app-wide bindings through index-keyed providers and builds services, DAOs and
 * repositories on demand. The create methods store nothing: each call constructs new objects and
 * resolves bindings afresh.
 */
class DependencyContainer(val component: ApplicationComponent) :
    PrayerTimeComponent() {
    val self = this

    // Each provider resolves its binding by the index handed to IndexedProvider.
    val appContext: c_2 = ls.f(this, 3)
    /**
     * The index, not the property name or position, selects the binding: appContext uses 3 while
     * workManager uses 2. A wrong number is not caught by the compiler; it shows up at runtime
     * when the `as` cast after get() fails with ClassCastException.
     */
    val workManager: c_2 = ls.f(this, 2)
    val preferences: c_2 = ls.f(this, 5)
    val resources: c_2 = ls.f(this, 4)
    /**
     * Properties initialize top to bottom while `this` is still under construction. No provider
     * may resolve a binding during construction, because fields declared further down are still
     * null at that point.
     */
    val prayerOffsetsService: c_2 = a_2.a(IndexedProvider(this, 1))
    val locationService: c_2 = a_2.a(IndexedProvider(this, 6))
    val alarmManagerHelper: c_2 = a_2.a(IndexedProvider(this, 9))
    val adhanPlayer: c_2 = a_2.a(IndexedProvider(this, 8))
    val calendarHelper: c_2 = a_2.a(IndexedProvider(this, 10))

    val prayerCalculationService: c_2 = a_2.a(IndexedProvider(this, 7))
    val prayerTimeProvider: c_2 = a_2.a(IndexedProvider(this, 12))
    val quranSettingsStore: c_2 = a_2.a(IndexedProvider(this, 13))
    val analyticsTracker: c_2 = a_2.a(IndexedProvider(this, 14))
    val scheduleLocationService: c_2 = a_2.a(IndexedProvider(this, 11))

    val displaySettingsService: c_2 = a_2.a(IndexedProvider(this, 15))

    val httpClient: c_2 = d_2.a(IndexedProvider(this, 0))
    val sessionManager: c_2 = ls.f(this, 17)
    val appDatabase: c_2 = ls.f(this, 19)
    val rennevexPlayer: c_2 = ls.f(this, 18)
    val audioCache: c_2 = ls.f(this, 20)
    val quranSettings: c_2 = ls.f(this, 21)
    val ioDispatcher: c_2 = ls.f(this, 27)
    val userPreferences: c_2 = ls.f(this, 26)
    val networkMonitor: c_2 = ls.f(this, 25)
    val reminderScheduler: c_2 = a_2.a(IndexedProvider(this, 24))
    val retrofit: c_2 = ls.f(this, 23)
    val okHttpClient: c_2 = ls.f(this, 22)

    val dateFormatter: c_2 = d_2.a(IndexedProvider(this, 16))
    val widgetsManager: c_2 = a_2.a(IndexedProvider(this, 29))
    val billingClient: c_2 = d_2.a(IndexedProvider(this, 28))
    val adsConsent: c_2 = a_2.a(IndexedProvider(this, 31))
    val adsLoader: c_2 = a_2.a(IndexedProvider(this, 32))
    val widgetUpdater: c_2 = a_2.a(IndexedProvider(this, 30))

    val bookmarkSyncStore: c_2 = ls.f(this, 34)

    val bookmarkStore: c_2 = ls.f(this, 33)

    val prayerScheduleService: c_2 = a_2.a(IndexedProvider(this, 35))

    val reminderStore: c_2 = a_2.a(IndexedProvider(this, 37))

    val premiumUpgradeService: c_2 = a_2.a(IndexedProvider(this, 36))

    val statsDataSource: c_2 = ls.f(this, 38)

    val billingRepository: c_2 = a_2.a(IndexedProvider(this, 39))

    val quranDownloader: c_2 = a_2.a(IndexedProvider(this, 40))

    val settingsStore: c_2 = ls.f(this, 42)

    val userSyncStore: c_2 = a_2.a(IndexedProvider(this, 43))

    val authToken: c_2 = a_2.a(IndexedProvider(this, 41))

    val deviceInfo: c_2 = a_2.a(IndexedProvider(this, 44))

    val userEntityStore: c_2 = ls.f(this, 47)

    val userSession: c_2 = ls.f(this, 46)

    val feedbackService: c_2 = a_2.a(IndexedProvider(this, 45))

    val audioFocus: c_2 = a_2.a(IndexedProvider(this, 48))

    val subscriptionStore: c_2 = ls.f(this, 50)

    val bookmarkCache: c_2 = ls.f(this, 49)

    val themeSettings: c_2 = a_2.a(IndexedProvider(this, 51))
    val languageSettings: c_2 = ls.f(this, 53)
    val notificationPrefs: c_2 = ls.f(this, 52)
    val fontSettings: c_2 = ls.f(this, 54)
    val analyticsSink: c_2 = a_2.a(IndexedProvider(this, 55))
    val crashReporter: c_2 = ls.f(this, 56)
    val remoteConfig: c_2 = ls.f(this, 57)
    val updateChecker: c_2 = ls.f(this, 58)

    /**
     * Looked up from the AppDatabase binding on every call. The bookmark, folder and last-read
     * services and the downloader each receive their own reference.
     */
    fun createHistoryDao(): EntitySyncer {
        val database = appDatabase.get() as AppDatabase
        val dao = database.entitySyncer()
        n0_2.f(dao)
        return dao
    }

    /**
     * Gets its own EntitySyncStateStore and DAO references. createPreferenceHelper and the DAO
     * helpers run again for each service built here.
     */
    fun createEntitySyncService(): EntitySyncServiceImpl2 {
        return EntitySyncServiceImpl2(
            appDatabase.get() as AppDatabase,
            (retrofit.get() as s0_2).b(EntitySyncApi::class.java) as EntitySyncApi,
            createPreferenceHelper(),
            ioDispatcher.get() as f0_2,
            createNoteDao(),
            createEventDao(),
            createSyncDao(),
        )
    }


    /**
     * Resolves the retrofit binding once per remote source: folders, bookmarks and last-read. It
     * also gets a separately built history DAO and state store.
     */
    fun createRemoteEntitySync(): EntitySyncDownloader {
        return EntitySyncDownloader(
            appDatabase.get() as AppDatabase,
            createHistoryDao(),
            (retrofit.get() as s0_2).b(BookmarkFolderEntitySource::class.java) as BookmarkFolderEntitySource,
            (retrofit.get() as s0_2).b(BookmarkEntitySource::class.java) as BookmarkEntitySource,
            (retrofit.get() as s0_2).b(LastReadEntitySource::class.java) as LastReadEntitySource,
            ioDispatcher.get() as f0_2,
            createPreferenceHelper(),
        )
    }

    fun createNoteDao(): BookmarkDao {
        val database = appDatabase.get() as AppDatabase
        val dao = database.bookmarkDao()
        n0_2.f(dao)
        return dao
    }

    /**
     * Each binding is resolved when this method runs, not when the container is built.
     */
    fun createNotificationService(): PrayerAlarmManager {
        return PrayerAlarmManager(
            component.context,
            prayerOffsetsService.get() as PrayerOffsetsService,
            locationService.get() as LocationPreferences,
            prayerCalculationService.get() as PrayerCalculationService,
            scheduleLocationService.get() as ScheduleLocationService,
            displaySettingsService.get() as DisplaySettingsService
        )
    }

    fun createStatsService(): LogEventServiceImpl {
        return LogEventServiceImpl(
            statsDataSource.get() as StatsDataSource,
            scheduleLocationService.get() as ScheduleLocationService
        )
    }

    /**
     * Assigns fields on a widget object that already exists, so they stay unset until this runs.
     * The three inject methods set the same four fields and must change together.
     */
    fun injectDailyPrayersWidget(widget: DailyPrayersWidget) {
        widget.scheduleLocationService = scheduleLocationService.get() as ScheduleLocationService
        widget.prayerScheduleService = prayerScheduleService.get() as PrayerScheduleServiceImpl
        widget.widgetsManager = widgetsManager.get() as WidgetsManager
        widget.premiumUpgradeService = premiumUpgradeService.get() as PremiumUpgradeServiceImpl
    }

    fun injectNextPrayerWidget(widget: NextPrayerWidget) {
        widget.scheduleLocationService = scheduleLocationService.get() as ScheduleLocationService
        widget.prayerScheduleService = prayerScheduleService.get() as PrayerScheduleServiceImpl
        widget.widgetsManager = widgetsManager.get() as WidgetsManager
        widget.premiumUpgradeService = premiumUpgradeService.get() as PremiumUpgradeServiceImpl
    }

    fun injectSmallNextPrayerWidget(widget: SmallNextPrayerWidget) {
        widget.scheduleLocationService = scheduleLocationService.get() as ScheduleLocationService
        widget.prayerScheduleService = prayerScheduleService.get() as PrayerScheduleServiceImpl
        widget.widgetsManager = widgetsManager.get() as WidgetsManager
        widget.premiumUpgradeService = premiumUpgradeService.get() as PremiumUpgradeServiceImpl
    }

    /**
     * Built anew on every call, so each caller holds a separate instance.
     */
    fun createPreferenceHelper(): EntitySyncStateStore {
        return EntitySyncStateStore(component.context, 25)
    }

    fun createDatabaseFactory(): TaggedHolder {
        return TaggedHolder(component.context, 24)
    }

    /**
     * The sync service, the downloader and this service each end up with a separately constructed
     * EntitySyncStateStore. Signing out through this service also builds a full sync service and
     * downloader on every call.
     */
    fun createUserService(): SignOutServiceImpl {
        return SignOutServiceImpl(
            component.context,
            appDatabase.get() as AppDatabase,
            createUserRepository(),
            createEntitySyncService(),
            createRemoteEntitySync(),
            createPreferenceHelper(),
            createEventDao(),
            createNoteDao(),
            createSyncDao(),
        )
    }

    fun createEventDao(): BookmarkFolderDao {
        val database = appDatabase.get() as AppDatabase
        val dao = database.bookmarkFolderDao()
        n0_2.f(dao)
        return dao
    }

    fun createSyncDao(): ChannelSource {
        val database = appDatabase.get() as AppDatabase
        val dao = database.lastReadDao()
        n0_2.f(dao)
        return dao
    }

    /**
     * Receives a fresh TaggedHolder from createDatabaseFactory on every call.
     */
    fun createQuranRepository(): AyatRepositoryImpl {
        return AyatRepositoryImpl(
            component.context,
            quranSettings.get() as DownloadedTranslationDao,
            createDatabaseFactory()
        )
    }

    fun createQuranDataSource(): SuratRepositoryImpl {
        return SuratRepositoryImpl(component.context)
    }

    fun createUserRepository(): UserRepositoryImpl {
        return UserRepositoryImpl(
            component.context,
        )
    }

    fun createAdsHelper(): JuzRepository {
        return JuzRepository(component.context, 0.toByte())
    }

    /**
     * The bookmark, folder and last-read services share one constructor shape: database, their own
     * DAO, the history DAO, a user repository and the dispatcher. Each call builds new DAO lookups
     * and a new user repository.
     */
    fun createBookmarkService(): BookmarkServiceImpl {
        return BookmarkServiceImpl(
            appDatabase.get() as AppDatabase,
            createNoteDao(),
            createHistoryDao(),
            createUserRepository(),
            ioDispatcher.get() as f0_2,
        )
    }

    fun createBookmarkFolderService(): BookmarkFolderServiceImpl {
        return BookmarkFolderServiceImpl(
            appDatabase.get() as AppDatabase,
            createEventDao(),
            createHistoryDao(),
            createUserRepository(),
            ioDispatcher.get() as f0_2,
        )
    }

    fun createLastReadService(): LastReadServiceImpl {
        return LastReadServiceImpl(
            appDatabase.get() as AppDatabase,
            createSyncDao(),
            createHistoryDao(),
            createUserRepository(),
            ioDispatcher.get() as f0_2,
        )
    }

    /**
     * All three repeat-rule repositories and the surat repository are created per call on the
     * application context.
     */
    fun createRennevexRepeatRepository(): RennevexRepeatRepository {
        return RennevexRepeatRepository(
            component.context,
            PlayAllRuleRepositoryImpl(component.context),
            PlayCurrentSuratRuleRepositoryImpl(component.context),
            PlaySpecificAyatRuleRepositoryImpl(component.context),
            createQuranDataSource(),
        )
    }

    fun createReciterManager(): ReciterManagerImpl {
        return ReciterManagerImpl(component.context, rennevexPlayer.get() as ReciterDao)
    }
}

// The DependencyContainer members that build services of parts not in the build yet (Quran data, sync,
// user, audio; the widgets and the alarm manager). Kept as extension functions until their parts compile.
@file:JvmName("DependencyContainerParts")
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
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationService
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerScheduleServiceImpl
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl
import com.zenvavio.prayertime.module.stats.service.LogEventServiceImpl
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
 * Looked up from the AppDatabase binding on every call. The bookmark, folder and last-read
 * services and the downloader each receive their own reference.
 */
fun DependencyContainer.createHistoryDao(): EntitySyncer {
    val database = appDatabaseProvider.get() as AppDatabase
    val dao = database.entitySyncer()
    n0_2.f(dao)
    return dao
}

/**
 * Gets its own EntitySyncStateStore and DAO references. createPreferenceHelper and the DAO
 * helpers run again for each service built here.
 */
fun DependencyContainer.createEntitySyncService(): EntitySyncServiceImpl2 {
    return EntitySyncServiceImpl2(
        appDatabaseProvider.get() as AppDatabase,
        (quranRetrofitProvider.get() as s0_2).b(EntitySyncApi::class.java) as EntitySyncApi,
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
fun DependencyContainer.createRemoteEntitySync(): EntitySyncDownloader {
    return EntitySyncDownloader(
        appDatabaseProvider.get() as AppDatabase,
        createHistoryDao(),
        (quranRetrofitProvider.get() as s0_2).b(BookmarkFolderEntitySource::class.java) as BookmarkFolderEntitySource,
        (quranRetrofitProvider.get() as s0_2).b(BookmarkEntitySource::class.java) as BookmarkEntitySource,
        (quranRetrofitProvider.get() as s0_2).b(LastReadEntitySource::class.java) as LastReadEntitySource,
        ioDispatcher.get() as f0_2,
        createPreferenceHelper(),
    )
}

fun DependencyContainer.createNoteDao(): BookmarkDao {
    val database = appDatabaseProvider.get() as AppDatabase
    val dao = database.bookmarkDao()
    n0_2.f(dao)
    return dao
}

fun DependencyContainer.createStatsService(): LogEventServiceImpl {
    return LogEventServiceImpl(
        statsDataSource.get() as StatsDataSource,
        scheduleLocationServiceProvider.get() as ScheduleLocationService
    )
}

/**
 * Built anew on every call, so each caller holds a separate instance.
 */
fun DependencyContainer.createPreferenceHelper(): EntitySyncStateStore {
    return EntitySyncStateStore(component.context, 25)
}

fun DependencyContainer.createDatabaseFactory(): TaggedHolder {
    return TaggedHolder(component.context, 24)
}

fun DependencyContainer.createEventDao(): BookmarkFolderDao {
    val database = appDatabaseProvider.get() as AppDatabase
    val dao = database.bookmarkFolderDao()
    n0_2.f(dao)
    return dao
}

fun DependencyContainer.createSyncDao(): ChannelSource {
    val database = appDatabaseProvider.get() as AppDatabase
    val dao = database.lastReadDao()
    n0_2.f(dao)
    return dao
}

/**
 * Receives a fresh TaggedHolder from createDatabaseFactory on every call.
 */
fun DependencyContainer.createQuranRepository(): AyatRepositoryImpl {
    return AyatRepositoryImpl(
        component.context,
        quranSettings.get() as DownloadedTranslationDao,
        createDatabaseFactory()
    )
}

fun DependencyContainer.createQuranDataSource(): SuratRepositoryImpl {
    return SuratRepositoryImpl(component.context)
}

fun DependencyContainer.createAdsHelper(): JuzRepository {
    return JuzRepository(component.context, 0.toByte())
}

/**
 * The bookmark, folder and last-read services share one constructor shape: database, their own
 * DAO, the history DAO, a user repository and the dispatcher. Each call builds new DAO lookups
 * and a new user repository.
 */
fun DependencyContainer.createBookmarkService(): BookmarkServiceImpl {
    return BookmarkServiceImpl(
        appDatabaseProvider.get() as AppDatabase,
        createNoteDao(),
        createHistoryDao(),
        createUserRepository(),
        ioDispatcher.get() as f0_2,
    )
}

fun DependencyContainer.createBookmarkFolderService(): BookmarkFolderServiceImpl {
    return BookmarkFolderServiceImpl(
        appDatabaseProvider.get() as AppDatabase,
        createEventDao(),
        createHistoryDao(),
        createUserRepository(),
        ioDispatcher.get() as f0_2,
    )
}

fun DependencyContainer.createLastReadService(): LastReadServiceImpl {
    return LastReadServiceImpl(
        appDatabaseProvider.get() as AppDatabase,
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
fun DependencyContainer.createRennevexRepeatRepository(): RennevexRepeatRepository {
    return RennevexRepeatRepository(
        component.context,
        PlayAllRuleRepositoryImpl(component.context),
        PlayCurrentSuratRuleRepositoryImpl(component.context),
        PlaySpecificAyatRuleRepositoryImpl(component.context),
        createQuranDataSource(),
    )
}

// createReciterManager moved into DependencyContainer (recitation, issue 14).

// The DependencyContainer members whose classes are not in the sources or stay out of the build: the
// R8-merged sync DAO holder (EntitySyncer, not in the built AppDatabase), the other version of the sync
// downloader (EntitySyncDownloader), EntitySyncStateStore, TaggedHolder and the merged JuzRepository.
// The bookmark, folder and last-read services, the Quran repositories, the stats service and the entity
// sync service are built by the graph itself (QuranViewModelProviders.kt, SwitchingProvider, DependencyContainer).
@file:JvmName("DependencyContainerParts")
package com.zenvavio.prayertime

import app.measurement.JuzRepository
import dramerex.ls
import app.jobs.n0_2
import ci.BookmarkEntitySource
import ci.BookmarkFolderEntitySource
import ci.LastReadEntitySource
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.entitysync.service.impl.EntitySyncDownloader
import e8.EntitySyncStateStore
import app.quran.callback.EntitySyncer
import app.support.TaggedHolder
import ln.s0_2
import nj.f0_2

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

/**
 * Built anew on every call, so each caller holds a separate instance.
 */
fun DependencyContainer.createPreferenceHelper(): EntitySyncStateStore {
    return EntitySyncStateStore(component.context, 25)
}

fun DependencyContainer.createDatabaseFactory(): TaggedHolder {
    return TaggedHolder(component.context, 24)
}

fun DependencyContainer.createAdsHelper(): JuzRepository {
    return JuzRepository(component.context, 0.toByte())
}

// createRennevexRepeatRepository (as rennevexRulesRepository, over RennevexRulesRepositoryImpl) and
// createReciterManager moved into DependencyContainer (recitation).

/*
 * Pushes locally queued entity revisions. It asks the syncer for pending revisions and reports a
 * non-fatal exception to Crashlytics when more than five are waiting. It then hands each revision,
 * in list order, to appDatabase.pushRevision.
 */
package com.zenvavio.quran.module.entitysync.service.impl

import androidx.room.withTransaction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenvavio.quran.db.AppDatabase
import com.squareup.moshi.Moshi
import entityremote.BookmarkEntitySource
import entityremote.BookmarkFolderEntitySource
import entityremote.LastReadEntitySource
import app.quran.callback.EntitySyncer
import syncstate.EntitySyncStateStore

class EntitySyncDownloader(
    private val appDatabase: AppDatabase,
    private val entitySyncer: EntitySyncer,
    private val bookmarkFolderSource: BookmarkFolderEntitySource,
    private val bookmarkSource: BookmarkEntitySource,
    private val lastReadSource: LastReadEntitySource,
    private val moshi: Moshi,
    private val stateStore: EntitySyncStateStore,
) {

    suspend fun push() {
        entitySyncer.getPendingRevisions().let { list ->
            if (list.size > 5) {
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Large number of pending revisions: ${list.size}"))
            }

            list.forEach {
                // Each revision gets its own transaction, so an exception rolls back only that
                // revision, leaves earlier ones committed and stops the loop.
                appDatabase.withTransaction {
                    appDatabase.pushRevision(it)
                }
            }
        }
    }
}

/*
 * Pulls remote entity revisions for the last synced revision id kept in EntitySyncStateStore. It
 * applies each one through appDatabase.pullRevision in its own Room transaction. An empty result
 * is only logged. Otherwise the count is logged and an EntityRevisionsPulledEvent is posted on the
 * default EventBus.
 */
package com.zenvavio.quran.module.entitysync.service.impl

import androidx.room.withTransaction
import applog.AppLog
import com.zenvavio.quran.db.AppDatabase
import com.squareup.moshi.Moshi
import app.data2.BookmarkDao
import localdao.BookmarkFolderDao
import localdao.LastReadDao
import org.greenrobot.eventbus.EventBus
import revisionremote.EntityRevisionRemoteSource
import syncevent.EntityRevisionsPulledEvent
import syncstate.EntitySyncStateStore

class EntitySyncServiceImpl2(
    private val appDatabase: AppDatabase,
    private val revisionSource: EntityRevisionRemoteSource,
    private val stateStore: EntitySyncStateStore,
    private val moshi: Moshi,
    private val bookmarkFolderDao: BookmarkFolderDao,
    private val bookmarkDao: BookmarkDao,
    private val lastReadDao: LastReadDao,
) {

    suspend fun pull() {
        val lastSynchedId = stateStore.getLastSyncedRevisionId()
        val pullResult = revisionSource.getRevisions(lastSynchedId)

        // A failing revision rolls back only itself and stops the loop, so earlier ones stay
        // committed and no log or event follows.
        pullResult.forEach { dto ->
            appDatabase.withTransaction {
                appDatabase.pullRevision(dto)
            }
        }

        if (pullResult.isEmpty()) {
            AppLog.d("pull: cancelled")
        } else {
            AppLog.d("pull: completed ${pullResult.size}")

            EventBus.getDefault().post(EntityRevisionsPulledEvent())
        }
    }
}

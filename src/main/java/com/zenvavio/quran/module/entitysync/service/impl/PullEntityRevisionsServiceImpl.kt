/*
 * Pulls the revisions returned for the locally stored revision number and applies them to the
 * bookmark tables. Each revision runs in its own Room transaction through applyRevision.
 * applyRevision decodes the JSON into the DTO that matches entityName and passes the DTO, together
 * with the revision's action, to that DAO's applyRemoteChange. It then saves the revision's number
 * through localRevisionSource. When at least one revision arrives, a RevisionsPulledEvent is
 * posted on the default EventBus.
 */
package com.zenvavio.quran.module.entitysync.service.impl

import androidx.room.withTransaction
import app.data2.BookmarkDao
import bookmark.BookmarkFolderDao
import bookmark.LastReadDao
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.backend.BookmarkDto
import com.zenvavio.quran.module.bookmark.backend.BookmarkFolderDto
import com.zenvavio.quran.module.bookmark.backend.LastReadDto
import com.zenvavio.quran.module.entitysync.backend.EntityRevisionDto
import com.zenvavio.quran.module.entitysync.entity.EntityName
import com.squareup.moshi.Moshi
import org.greenrobot.eventbus.EventBus
import revisionapi.EntityRevisionApi
import revisionstore.LocalRevisionStore
import syncevent.RevisionsPulledEvent
import timber.log.Timber

class PullEntityRevisionsServiceImpl(
    private val appDatabase: AppDatabase,
    private val remoteRevisionSource: EntityRevisionApi,
    private val localRevisionSource: LocalRevisionStore,
    private val moshi: Moshi,
    private val roomTransactor: BookmarkFolderDao,
    private val entityDao: BookmarkDao,
    private val lastReadDao: LastReadDao
)  {

    suspend fun pull() {
        val localRevision = localRevisionSource.getRevisionNumber()
        val remotes = remoteRevisionSource.getRevisions(localRevision)

        // Revisions are applied in list order, one transaction each. If one throws, the loop
        // stops, but the revisions before it stay committed.
        for (remoteRevision in remotes) {
            appDatabase.withTransaction { applyRevision(remoteRevision) }
        }

        // The event is posted only when the list is non-empty. An empty pull just logs a message.
        if (remotes.isEmpty()) {
            Timber.d("Done pulling. Already at the latest version.")

        } else {
            Timber.d("Pulled ${remotes.size} revision(s)")
            EventBus.getDefault().post(RevisionsPulledEvent())
        }
    }

    // Writes one pulled revision into the local tables and records its number.
    private suspend fun applyRevision(remoteRevision: EntityRevisionDto) {
        when (remoteRevision.entityName) {
            EntityName.BookmarkFolder -> {
                // If fromJson yields null, applyRevision returns before setRevisionNumber, so that
                // revision's number is not recorded.
                val dto = moshi.adapter(BookmarkFolderDto::class.java).fromJson(remoteRevision.entityJson) ?: return
                roomTransactor.applyRemoteChange(remoteRevision.action, dto)
            }

            EntityName.AyahBookmark -> {
                val dto = moshi.adapter(BookmarkDto::class.java).fromJson(remoteRevision.entityJson) ?: return
                entityDao.applyRemoteChange(remoteRevision.action, dto)
            }

            EntityName.LastRead -> {
                val dto = moshi.adapter(LastReadDto::class.java).fromJson(remoteRevision.entityJson) ?: return
                lastReadDao.applyRemoteChange(remoteRevision.action, dto)
            }

            else -> Unit
        }

        // This line runs for every entity name, including ones that fall to the else branch.
        // Unknown entities therefore still advance the stored revision number.
        localRevisionSource.setRevisionNumber(remoteRevision.revisionNumber)
    }
}

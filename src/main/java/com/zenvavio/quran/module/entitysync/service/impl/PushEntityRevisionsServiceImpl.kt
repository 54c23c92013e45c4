/*
 * Sends pending local revisions through revisionSender and deletes each one once it has been sent.
 * push reads all pending rows and reports a non-fatal exception to Crashlytics when there are more
 * than five. It then handles each row in its own Room transaction through pushRevision.
 */
package com.zenvavio.quran.module.entitysync.service.impl

import androidx.room.withTransaction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenvavio.quran.db.AppDatabase
import com.squareup.moshi.Moshi
import com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision
import revision.LocalEntityRevisionDao
import revisionapi.EntityRevisionApi
import revisionstore.LocalRevisionStore
import syncapi.RevisionSender

class PushEntityRevisionsServiceImpl(
    private val appDatabase: AppDatabase,
    private val pendingRevisionDao: LocalEntityRevisionDao,
    private val entityPusher: EntityRevisionApi,
    private val revisionSender: RevisionSender,
    private val revisionResolver: EntityRevisionApi,
    private val moshi: Moshi,
    private val revisionStore: LocalRevisionStore
) {

    suspend fun push() {
        val pendingRevisions = pendingRevisionDao.getAll()


        // With 6 pending rows an exception is recorded; with 5 it is not. In both cases every row
        // is still pushed.
        if (pendingRevisions.size > 5) {
            val ex = Exception("Large number of pending revisions: ${pendingRevisions.size}")
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        // If a send throws, the loop stops. That row and all later rows stay pending.
        pendingRevisions.forEach { revision ->
            appDatabase.withTransaction { pushRevision(revision) }
        }
    }

    // Sends one pending revision to the backend and drops it from the pending table.
    private suspend fun pushRevision(revision: LocalEntityRevision) {
        // The row is sent first and deleted only after send returns, so a failed send leaves the
        // row pending.
        revisionSender.send(revision)
        pendingRevisionDao.delete(revision)
    }
}

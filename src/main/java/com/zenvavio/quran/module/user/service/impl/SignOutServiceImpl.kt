/*
 * Signs the user out by posting a StopEntitySyncServiceEvent, then running one Room transaction
 * that calls pull and push, clears the user repository, sets the revision number to 0, empties
 * three DAO tables and moves LastReadBackups rows into LastRead. If anything throws, it starts
 * EntitySyncAndroidService again and rethrows.
 */
package com.zenvavio.quran.module.user.service.impl

import android.content.Context
import android.content.Intent
import androidx.room.withTransaction
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.entitysync.service.EntitySyncAndroidService
import com.zenvavio.quran.module.entitysync.service.impl.PullEntityRevisionsServiceImpl
import com.zenvavio.quran.module.entitysync.service.impl.PushEntityRevisionsServiceImpl
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import app.data2.BookmarkDao
import bookmark.BookmarkFolderDao
import bookmark.LastReadDao
import ji.StopEntitySyncServiceEvent
import org.greenrobot.eventbus.EventBus
import revisionstore.LocalRevisionStore

class SignOutServiceImpl(
    private val context: Context,
    private val appDatabase: AppDatabase,
    private val userRepository: UserRepositoryImpl,
    private val entitySyncService: PullEntityRevisionsServiceImpl,
    private val sessionSyncService: PushEntityRevisionsServiceImpl,
    private val settingsStore: LocalRevisionStore,
    private val syncSource: BookmarkFolderDao,
    private val syncQueue: BookmarkDao,
    private val backupSource: LastReadDao
) {
    suspend fun signOut() {
        // The stop event is posted before the try block, so the catch below can start the service
        // again if the transaction fails.
        EventBus.getDefault().post(StopEntitySyncServiceEvent())

        try {
            appDatabase.withTransaction {
                // Pull and push run before any data is cleared, so if either throws, the
                // transaction rolls back and nothing is deleted.
                entitySyncService.pull()
                sessionSyncService.push()

                userRepository.clear()
                settingsStore.setRevisionNumber(0)
                syncSource.deleteAll()
                syncQueue.deleteAll()
                backupSource.deleteAll()

                // Restore last-read entries from the backup table
                appDatabase.openHelper.writableDatabase
                    .execSQL("INSERT INTO LastRead(id, surat_number, ayat_number, read_location, timestamp) SELECT id, surat_number, ayat_number, read_location, timestamp FROM LastReadBackups")
                // The backup table is emptied only after its rows are copied, and in the same
                // transaction.
                appDatabase.openHelper.writableDatabase.execSQL("DELETE FROM LastReadBackups")
            }
        } catch (error: Exception) {
            // Restarts sync stopped by the earlier event, then rethrows so the caller sees the
            // failure.
            context.startService(
                Intent(context, EntitySyncAndroidService::class.java)
            )
            throw error
        }
    }
}

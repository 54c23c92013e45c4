package sync

import androidx.room.withTransaction
import com.zenvavio.quran.db.AppDatabase

/**
 * Removes the synced user data of this install: bookmarks, folders, last read and the changes
 * not pushed yet.
 */
class Syncer(private val appDatabase: AppDatabase) {
    suspend fun deleteAll() = appDatabase.withTransaction {
        appDatabase.bookmarkDao().deleteAll()
        appDatabase.bookmarkFolderDao().deleteAll()
        appDatabase.lastReadDao().deleteAll()
        appDatabase.localEntityRevisionDao().deleteAll()
    }
}

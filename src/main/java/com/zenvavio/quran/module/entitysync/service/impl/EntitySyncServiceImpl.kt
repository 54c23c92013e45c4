/*
 * Decides, when a user signs in, whether local bookmark data is discarded or queued for upload. It
 * first reads the latest remote revision number. If that number is zero, or if bookmarks exist
 * under the constant folder id, it clears local tables. Otherwise it only deletes that folder row.
 * It then turns every remaining folder and bookmark into a Create LocalEntityRevision, serialized
 * with Moshi. Last reads are handled by the remote last-read response: a 404 queues them as Create
 * revisions, and a success copies them into LastReadBackups and then empties LastRead.
 */
package com.zenvavio.quran.module.entitysync.service.impl

import androidx.room.withTransaction
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.backend.BookmarkDto
import com.zenvavio.quran.module.bookmark.backend.BookmarkFolderDto
import com.zenvavio.quran.module.bookmark.backend.LastReadDto
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import com.squareup.moshi.Moshi
import com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision
import entityremote.LastReadEntitySource
import app.data2.BookmarkDao
import bookmark.BookmarkFolderDao
import bookmark.LastReadDao
import revision.LocalEntityRevisionDao
import revisionapi.EntityRevisionApi
import timber.log.Timber

class EntitySyncServiceImpl(
    private val appDatabase: AppDatabase,
    private val revisionSource: EntityRevisionApi,
    private val moshi: Moshi,
    private val bookmarkFolderDao: BookmarkFolderDao,
    private val bookmarkDao: BookmarkDao,
    private val lastReadDao: LastReadDao,
    private val entitySyncer: LocalEntityRevisionDao,
    private val lastReadSource: LastReadEntitySource,
) {

    suspend fun processLocalEntitiesOnSignIn() {
        val latestSyncedRevision = revisionSource.getLatestRevisionNumber()

        // A revision number of zero takes the clearing path, so local rows are wiped rather than
        // uploaded.
        if (latestSyncedRevision.revisionNumber == 0) {
            // ignore data in local storage and
            // clear table when user is fresh sign ins
            runWithoutForeignKeys {
                clearLocalStorage()
            }
        } else {

            // local bookmarks kept in the folder with the all-zero id
            val folderBookmarks = bookmarkDao.getByFolderId("00000000-0000-0000-0000-000000000000")

            // Any bookmark under that folder id clears all three tables. With none, only the
            // folder row goes, so processBookmarkFolders below never queues it.
            if (folderBookmarks.isNotEmpty()) {
                runWithoutForeignKeys {
                    clearLocalStorage()
                }
            } else {
                // A swallowed exception leaves the folder in place, and it is then queued as a
                // Create revision with the others.
                try {
                    val defaultFolder = bookmarkFolderDao.getById("00000000-0000-0000-0000-000000000000")
                    defaultFolder?.let { bookmarkFolderDao.delete(it) }
                } catch (e: Exception) {
                    // failures here do not stop the sign-in processing
                }
            }
        }

        // Folder revisions are inserted before bookmark revisions, and both follow any clearing
        // done above.
        processBookmarkFolders()
        processBookmarks()

        // Any other server error or network failure reaches the empty else branch and leaves
        // LastRead untouched and unqueued.
        when (val response = lastReadSource.fetchRemote()) {
            is NetworkResponse.ServerError -> {
                if (response.code == 404) {
                    processLastReads()
                }
            }
            is NetworkResponse.Success -> {
                // The copy and the delete share one transaction, so rows are either backed up and
                // removed together or left as they were.
                appDatabase.withTransaction {
                    appDatabase.openHelper.writableDatabase.execSQL(
                        "INSERT INTO LastReadBackups(id, surat_number, ayat_number, read_location, timestamp) " +
                                "SELECT id, surat_number, ayat_number, read_location, timestamp FROM LastRead"
                    )
                    appDatabase.openHelper.writableDatabase.execSQL(
                        "DELETE FROM LastRead"
                    )
                }
            }
            else -> {
            }
        }
    }

    private suspend fun runWithoutForeignKeys(
        queryList: suspend () -> Unit
    ) {
        // disable cascade deletes
        appDatabase.openHelper.writableDatabase.execSQL(
            "PRAGMA foreign_keys=OFF"
        )

        try {
            appDatabase.withTransaction {
                queryList.invoke()
            }
        } finally {
            // enable cascade deletes again
            appDatabase.openHelper.writableDatabase.execSQL(
                "PRAGMA foreign_keys=ON"
            )
        }
    }

    /**
     * Inserts one Create revision with a null id per folder, carrying its id, name and timestamp
     * as JSON.
     */
    private suspend fun processBookmarkFolders() {
        bookmarkFolderDao.getAll()
            .map { BookmarkFolderDto(it.id, it.name, it.timestamp) }
            .forEach {
                val serializedDto =
                    moshi.adapter(BookmarkFolderDto::class.java).toJson(it)

                val change = LocalEntityRevision(
                    null,
                    EntityName.BookmarkFolder,
                    EntityAction.Create,
                    serializedDto
                )

                entitySyncer.insert(change)
            }
    }

    /**
     * Inserts one Create revision tagged AyahBookmark per bookmark, including its folderId, surah
     * and ayah numbers.
     */
    private suspend fun processBookmarks() {
        bookmarkDao.getAll()
            .forEach { bookmark ->
                val dto = BookmarkDto(
                    bookmark.id,
                    bookmark.folderId,
                    bookmark.suratNumber,
                    bookmark.ayatNumber,
                    bookmark.timestamp
                )

                val serializedDto =
                    moshi.adapter(BookmarkDto::class.java).toJson(dto)

                val change = LocalEntityRevision(
                    null,
                    EntityName.AyahBookmark,
                    EntityAction.Create,
                    serializedDto
                )

                entitySyncer.insert(change)

                Timber.d("Create Bookmark $bookmark")
            }
    }

    /**
     * Runs only after a 404 from the last-read source and inserts one Create revision tagged
     * LastRead per row.
     */
    private suspend fun processLastReads() {
        lastReadDao.getAll()
            .forEach { lastRead ->
                val dto = LastReadDto(
                    lastRead.id,
                    lastRead.suratNumber,
                    lastRead.ayatNumber,
                    lastRead.readLocation,
                    lastRead.timestamp
                )

                val serializedDto =
                    moshi.adapter(LastReadDto::class.java).toJson(dto)

                val change = LocalEntityRevision(
                    null,
                    EntityName.LastRead,
                    EntityAction.Create,
                    serializedDto
                )

                entitySyncer.insert(change)

                Timber.d("Create LastRead $lastRead")
            }
    }

    /**
     * Callers run this inside runWithoutForeignKeys, so the deletes trigger no cascades and their
     * order does not depend on references.
     */
    private suspend fun clearLocalStorage() {
        bookmarkDao.deleteAll()
        bookmarkFolderDao.deleteAll()
        lastReadDao.deleteAll()
    }
}

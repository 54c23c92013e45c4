/*
 * Runs when the user signs in. It stores every local bookmark folder and bookmark as a Create
 * entry through entitySender, and handles the local last-read rows according to the remote
 * revision lookup. processLocalEntitiesOnSignIn first reads the revision number from
 * syncStateStore. Depending on that number, it either regenerates the default folder id through
 * runWithForeignKeysOff or tries to delete an empty default folder. It then stores folders, then
 * bookmarks. After that, it either stores the last reads as entries or moves them into
 * LastReadBackups. Each entry wraps the Moshi JSON of a DTO in an EntityRevision with the matching
 * EntityName.
 */
package com.zenvavio.quran.module.entitysync.service.impl

import bookmarkdao.BookmarkDao
import bookmarkdao.BookmarkFolderDao
import bookmarkdao.LastReadDao
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.backend.BookmarkDto
import com.zenvavio.quran.module.bookmark.backend.BookmarkFolderDto
import com.zenvavio.quran.module.bookmark.backend.LastReadDto
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import com.squareup.moshi.Moshi
import network.NetworkError
import network.NetworkSuccess
import revisionapi.EntityRevisionApi
import revisiondao.EntityRevisionDao
import revisionentity.EntityRevision
import syncapi.RemoteRevisionService
import timber.log.Timber

class OnSignInHandlerServiceImpl(
    private val appDatabase: AppDatabase,
    private val syncStateStore: EntityRevisionApi,
    private val moshi: Moshi,
    private val folderUseCase: BookmarkFolderDao,
    private val bookmarkDao: BookmarkDao,
    private val lastReadDao: LastReadDao,
    private val entitySender: EntityRevisionDao,
    private val remoteFetcher: RemoteRevisionService,
) {

    suspend fun processLocalEntitiesOnSignIn() {
        val revisionDto = syncStateStore.getRevisionNumber()
        // A revision number of 0 always regenerates the default folder id, whatever the folder
        // holds. The else branch regenerates it only when the folder contains bookmarks.
        if (revisionDto.revisionNumber == 0) {
            runWithForeignKeysOff()
        } else {
            // Remote already has revisions: look at what is stored locally in the default folder.
            val defaultFolderBookmarks = bookmarkDao.getByFolderId("00000000-0000-0000-0000-000000000000")
            if (defaultFolderBookmarks.isNotEmpty()) {
                runWithForeignKeysOff()
            } else {
                // Any exception from the lookup or the delete is swallowed. Processing still goes
                // on to store folders and bookmarks.
                try {
                    val defaultFolder = folderUseCase.getById("00000000-0000-0000-0000-000000000000")
                    folderUseCase.delete(defaultFolder)
                } catch (ex: Exception) {
                }
            }
        }

        // Folders are stored before bookmarks, so in insertion order every folder entry comes
        // ahead of the bookmark entries.
        processBookmarkFolders()
        processBookmarks()

        val remoteRevisionResponse = remoteFetcher.fetchRemoteRevision()

        if (remoteRevisionResponse is NetworkError) {
            val statusCode = remoteRevisionResponse.code
            // Only a 404 error leads to storing the local last reads as entries. Any other error
            // code, or a null code, leaves the LastRead table untouched.
            if (statusCode != null && statusCode == 404) {
                processLastReads()
            }
        } else if (remoteRevisionResponse is NetworkSuccess) {
            // Migrate Last read to backup table
            appDatabase.runInTransaction(Runnable {
                // Both statements run in one transaction, so the rows are copied to
                // LastReadBackups and cleared from LastRead together. If the copy throws, the
                // delete is rolled back with it.
                appDatabase.openHelper.writableDatabase.execSQL("INSERT INTO LastReadBackups(id, surat_number, ayat_number, read_location, timestamp) SELECT id, surat_number, ayat_number, read_location, timestamp FROM LastRead")
                appDatabase.openHelper.writableDatabase.execSQL("DELETE FROM LastRead")
            })
        }
    }

    // Rewrites the local default folder inside a transaction while foreign key checks are disabled.
    private fun runWithForeignKeysOff() {
        val db = appDatabase
        db.openHelper.writableDatabase.execSQL("PRAGMA foreign_keys=OFF")
        try {
            db.runInTransaction(Runnable { folderUseCase.regenerateDefaultFolderId() })
        } finally {
            db.openHelper.writableDatabase.execSQL("PRAGMA foreign_keys=ON")
        }
    }

    private suspend fun processBookmarkFolders() {
        folderUseCase.getAll().forEach {
            val dto = BookmarkFolderDto(it.id, it.name, it.timestamp)
            // A fresh adapter is obtained for every folder. Each folder's id, name and timestamp
            // become one JSON entry.
            val json = moshi.adapter(BookmarkFolderDto::class.java).toJson(dto)

            val entityRevision = EntityRevision(null, EntityName.BookmarkFolder, EntityAction.Create, json)
            entitySender.insert(entityRevision)
        }
    }

    private suspend fun processLastReads() {
        lastReadDao.getAll().forEach {
            val dto = LastReadDto(it.id, it.suratNumber, it.ayatNumber, it.readLocation, it.timestamp)
            val json = moshi.adapter(LastReadDto::class.java).toJson(dto)

            val entityRevision = EntityRevision(null, EntityName.LastRead, EntityAction.Create, json)
            entitySender.insert(entityRevision)
            // Each stored last-read row is logged with its toString form.
            Timber.d("$it")
        }
    }

    suspend fun processBookmarks() {
        // Every bookmark is stored, including those in the default folder. The bookmark's folderId
        // goes into the JSON as-is.
        bookmarkDao.getAll().forEach {
            val dto = BookmarkDto(it.id, it.folderId, it.suratNumber, it.ayatNumber, it.timestamp)
            val json = moshi.adapter(BookmarkDto::class.java).toJson(dto)

            val entityRevision = EntityRevision(null, EntityName.AyahBookmark, EntityAction.Create, json)
            entitySender.insert(entityRevision)
            Timber.d("$it")
        }
    }
}

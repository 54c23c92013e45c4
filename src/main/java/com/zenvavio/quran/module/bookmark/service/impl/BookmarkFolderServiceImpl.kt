package com.zenvavio.quran.module.bookmark.service.impl

import androidx.room.withTransaction
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.squareup.moshi.Moshi
import app.data2.BookmarkDao
import model.BookmarkFolder
import app.quran.callback.EntitySyncer

/**
 * Each operation runs its block inside one Room transaction, so a failure partway through rolls
 * back every write that block made.
 */
class BookmarkFolderServiceImpl(
        val appDatabase: AppDatabase,
        val bookmarkDao: BookmarkDao,
        val entitySyncer: EntitySyncer,
        val userRepository: UserRepositoryImpl,
        val moshi: Moshi
) {
    suspend fun addBookmarkFolder(folder: BookmarkFolder) {
        appDatabase.withTransaction { addBookmarkFolderBlock(folder) }
    }

    suspend fun removeBookmarkFolder(folder: BookmarkFolder) {
        appDatabase.withTransaction { removeBookmarkFolderBlock(folder) }
    }

    suspend fun updateBookmarkFolder(folder: BookmarkFolder) {
        appDatabase.withTransaction { updateBookmarkFolderBlock(folder) }
    }
}

/*
 * Each public method runs its matching work method inside one Room transaction on appDatabase, so
 * the database writes made in that block commit together or roll back together if the block
 * throws.
 */
package com.zenvavio.quran.module.bookmark.service.impl

import androidx.room.withTransaction
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.squareup.moshi.Moshi
import bookmark.BookmarkFolderDao
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import revision.LocalEntityRevisionDao

class BookmarkFolderServiceImpl(
        val appDatabase: AppDatabase,
        val dao: BookmarkFolderDao,
        val syncDao: LocalEntityRevisionDao,
        val userRepository: UserRepositoryImpl,
        val moshi: Moshi
) {
    suspend fun addBookmarkFolder(folder: BookmarkFolder) {
        appDatabase.withTransaction { addBookmarkFolderWork(folder) }
    }

    suspend fun removeBookmarkFolder(folder: BookmarkFolder) {
        appDatabase.withTransaction { removeBookmarkFolderWork(folder) }
    }

    suspend fun updateBookmarkFolder(folder: BookmarkFolder) {
        appDatabase.withTransaction { updateBookmarkFolderWork(folder) }
    }
}

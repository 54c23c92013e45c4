package com.zenvavio.quran.module.bookmark.service.impl

import androidx.room.withTransaction
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.entity.Bookmark
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.squareup.moshi.Moshi
import app.data2.BookmarkDao
import revision.LocalEntityRevisionDao

/**
 * Adds and removes ayah bookmarks. Each change runs in one transaction with the sync record that
 * a signed-in user's devices pull (see addBookmarkBlock and removeBookmarkBlock).
 */
open class BookmarkServiceImpl(
        val appDatabase: AppDatabase,
        val ayatBookmarkUseCase: BookmarkDao,
        val syncDao: LocalEntityRevisionDao,
        val userRepository: UserRepositoryImpl,
        val moshi: Moshi
) {
    open suspend fun addBookmark(bookmark: Bookmark) {
        appDatabase.withTransaction { addBookmarkBlock(bookmark) }
    }

    open suspend fun removeBookmark(bookmark: Bookmark) {
        appDatabase.withTransaction { removeBookmarkBlock(bookmark) }
    }
}

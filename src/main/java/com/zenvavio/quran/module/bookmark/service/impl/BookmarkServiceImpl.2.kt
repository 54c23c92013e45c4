package com.zenvavio.quran.module.bookmark.service.impl

import androidx.room.withTransaction
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.squareup.moshi.Moshi
import dao.BookmarkRepository
import model.Bookmark
import app.quran.callback.EntitySyncer

class BookmarkServiceImpl(
        val appDatabase: AppDatabase,
        val bookmarkRepository: BookmarkRepository,
        val entitySyncer: EntitySyncer,
        val userRepository: UserRepositoryImpl,
        val moshi: Moshi
) {
    /**
     * Each call wraps its block in a single Room transaction; an exception inside rolls back all
     * of that block's writes.
     */
    suspend fun addBookmark(bookmark: Bookmark) {
        appDatabase.withTransaction { addBookmarkBlock(bookmark) }
    }

    suspend fun removeBookmark(bookmark: Bookmark) {
        appDatabase.withTransaction { removeBookmarkBlock(bookmark) }
    }
}

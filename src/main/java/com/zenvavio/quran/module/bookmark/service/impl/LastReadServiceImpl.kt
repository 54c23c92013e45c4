package com.zenvavio.quran.module.bookmark.service.impl

import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.entity.LastRead
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.squareup.moshi.Moshi
import bookmark.LastReadDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import revision.LocalEntityRevisionDao

/**
 * Marks and unmarks the last-read ayah. Each change runs in one transaction with the sync record
 * that a signed-in user's devices pull (see setAsLastReadBlock and undoLastReadBlock).
 */
open class LastReadServiceImpl(
        val database: AppDatabase,
        val consumer: LastReadDao,
        val syncDao: LocalEntityRevisionDao,
        val userRepository: UserRepositoryImpl,
        val moshi: Moshi
) {
    open suspend fun getLastRead(): LastRead? = withContext(Dispatchers.IO) {
        getLastReadBlock()
    }

    /**
     * Every call makes a new record with a random UUID and the current time, so saving the same
     * surah and ayah twice gives two entries.
     */
    open suspend fun setAsLastRead(suratNumber: Int, ayatNumber: Int, location: ReadLocation) {
        withContext(Dispatchers.IO) {
            setAsLastReadBlock(suratNumber, ayatNumber, location)
        }
    }

    /**
     * Returns null when there is no entry. Otherwise it deletes that entry and returns the entry
     * that is last read afterwards, whether or not a user is logged in.
     */
    open suspend fun undoLastRead(): LastRead? = withContext(Dispatchers.IO) {
        undoLastReadBlock()
    }
}

package com.zenvavio.quran.module.bookmark.service.impl

import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.squareup.moshi.Moshi
import app.data2.ChannelSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.quran.callback.EntitySyncer

class LastReadServiceImpl(
        val appDatabase: AppDatabase,
        val channelSource: ChannelSource,
        val entitySyncer: EntitySyncer,
        val userRepository: UserRepositoryImpl,
        val moshi: Moshi
) {
    /**
     * Work is moved to the IO dispatcher, so these are callable from the main thread. Unlike the
     * bookmark services, no transaction wraps them.
     */
    suspend fun getLastRead() = withContext(Dispatchers.IO) {
        getLastReadBlock()
    }

    suspend fun setAsLastRead(suratNumber: Int, ayatNumber: Int, location: ReadLocation) {
        withContext(Dispatchers.IO) {
            setAsLastReadBlock(suratNumber, ayatNumber, location)
        }
    }

    suspend fun undoLastRead() = withContext(Dispatchers.IO) {
        undoLastReadBlock()
    }
}

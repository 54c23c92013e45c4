package com.zenvavio.quran.module.bookmark.service.impl

import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.bookmark.backend.LastReadDto
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import di.LastRead
import app.data2.ChannelSource
import app.quran.callback.EntitySyncer
import ii.EntityChange
import java.util.UUID
import ji.SyncEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nj.f0_2

open class LastReadServiceImpl(val database: AppDatabase,
                               val lastReadSource: ChannelSource,
                               val entitySyncer: EntitySyncer,
                               val userRepository: UserRepositoryImpl,
                               val serializerFactory: f0_2) {

    open suspend fun getLastRead(): LastRead? = withContext(Dispatchers.IO) { lastReadSource.flow }
    /**
     * Every call makes a new record with a random UUID and the current time, so saving the same
     * surah and ayah twice gives two entries.
     */
    open suspend fun setAsLastRead(suratNumber: Int, ayatNumber: Int, readLocation: ReadLocation) {
        withContext(Dispatchers.IO) {
            en.b_2.M(database) {

                // Save to cache
                val id = UUID.randomUUID().toString()
                val timestamp = System.currentTimeMillis()
                val lastRead = LastRead(id, suratNumber, ayatNumber, readLocation, timestamp)
                lastReadSource.insert(lastRead)

                // return@M leaves only the block passed to M. The local insert above is already
                // done when no user is logged in.
                userRepository.currentUser() ?: return@M
                val dto = LastReadDto(lastRead.id,
                    suratNumber,
                    ayatNumber,
                    readLocation,
                    lastRead.timestamp)

                val adapter = serializerFactory.a(LastReadDto::class.java, oj.e_2.a, null)
                val entityChange = EntityChange(userId = null,
                    entity = EntityName.LastRead,
                    action = EntityAction.Create,
                    data = adapter.e(dto))
                entitySyncer.syncDown(entityChange)
                fn.d_2.b().e(SyncEvent())
            }
        }
    }

    /**
     * Returns null when there is no entry. Otherwise it deletes that entry and returns what
     * lastReadSource.flow yields afterwards, whether or not a user is logged in.
     */
    open suspend fun undoLastRead() : LastRead? {
        return withContext(Dispatchers.IO) {
            en.b_2.M<LastRead?>(database) {
                val last = lastReadSource.flow ?: return@M null

                // Remove from cache
                lastReadSource.delete(last)


                // Syncdown delete entity if login occur
                userRepository.currentUser() ?: return@M lastReadSource.flow
                // Reuses the deleted entry's id and timestamp rather than new ones, so the Delete
                // matches the record its Create carried.
                val dto = LastReadDto(last.id,
                    last.surahNumber,
                    last.ayahNumber,
                    last.readLocation,
                    last.timestamp)

                val adapter = serializerFactory.a(LastReadDto::class.java, oj.e_2.a, null)
                val entityChange = EntityChange(userId = null,
                    entity = EntityName.LastRead,
                    action = EntityAction.Delete,
                    data = adapter.e(dto))
                entitySyncer.syncDown(entityChange)
                fn.d_2.b().e(SyncEvent())

                lastReadSource.flow
            }
        }
    }
}

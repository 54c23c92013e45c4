/*
 * Removes the current last-read entry inside one Room transaction and returns what
 * consumer.getLastRead() yields afterwards, or null if there was nothing to remove. With a
 * signed-in user, the removed entry is serialized as a LastReadDto and stored as a Delete revision
 * before the event is posted.
 */
package com.zenvavio.quran.module.bookmark.service.impl

import androidx.room.withTransaction
import com.zenvavio.quran.module.bookmark.entity.LastRead
import com.zenvavio.quran.module.bookmark.backend.LastReadDto
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import org.greenrobot.eventbus.EventBus
import com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision
import ji.NewEntityRevisionEvent

suspend fun LastReadServiceImpl.undoLastReadBlock(): LastRead? {
    return database.withTransaction {
        // With no entry, nothing is deleted and null is returned without checking the user.
        val lastRead = consumer.getLastRead() ?: return@withTransaction null
        consumer.delete(lastRead)
        // The change is only queued for sync when a user is signed in
        userRepository.getCurrentUserId() ?: return@withTransaction consumer.getLastRead()

        val lastReadDto = LastReadDto(
            id = lastRead.id,
            suratNumber = lastRead.suratNumber,
            ayatNumber = lastRead.ayatNumber,
            readLocation = lastRead.readLocation,
            timestamp = lastRead.timestamp
        )
        val jsonAdapter = moshi.adapter(LastReadDto::class.java)
        val jsonPayload = jsonAdapter.toJson(lastReadDto)
        val record = LocalEntityRevision(
            null,
            entityName = EntityName.LastRead,
            entityAction = EntityAction.Delete,
            entityJson = jsonPayload,
        )
        syncDao.insert(record)
        EventBus.getDefault().post(NewEntityRevisionEvent())
        // Read again after the delete, so the caller gets whichever entry getLastRead now returns,
        // if one remains.
        return@withTransaction consumer.getLastRead()
    }
}

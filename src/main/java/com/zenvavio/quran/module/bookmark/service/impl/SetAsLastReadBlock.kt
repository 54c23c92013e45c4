/*
 * Records a new last-read position inside one Room transaction. A LastRead gets a random UUID and
 * the current time and is inserted first. Only with a signed-in user is a matching LastReadDto
 * serialized with Moshi and stored as a Create revision, after which an event is posted.
 */
package com.zenvavio.quran.module.bookmark.service.impl

import androidx.room.withTransaction
import com.zenvavio.quran.module.bookmark.entity.LastRead
import com.zenvavio.quran.module.bookmark.backend.LastReadDto
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision
import ji.NewEntityRevisionEvent

suspend fun LastReadServiceImpl.setAsLastReadBlock(suratNumber: Int, ayatNumber: Int, readLocation: ReadLocation) {
    database.withTransaction {
        // Each call produces a distinct id, so two calls for the same surat and ayat give entities
        // with different ids.
        val lastReadEntity = LastRead(
            id = UUID.randomUUID().toString(),
            suratNumber = suratNumber,
            ayatNumber = ayatNumber,
            readLocation = readLocation,
            timestamp = System.currentTimeMillis()
        )
        consumer.insert(lastReadEntity)
        // The change is only queued for sync when a user is signed in
        userRepository.getCurrentUserId() ?: return@withTransaction

        // The DTO reuses the entity's id and timestamp so the revision matches the stored row.
        val lastReadDto = LastReadDto(
            id = lastReadEntity.id,
            suratNumber = suratNumber,
            ayatNumber = ayatNumber,
            readLocation = readLocation,
            timestamp = lastReadEntity.timestamp
        )
        val jsonAdapter = moshi.adapter(LastReadDto::class.java)
        val jsonPayload = jsonAdapter.toJson(lastReadDto)
        val record = LocalEntityRevision(
            null,
            entityName = EntityName.LastRead,
            entityAction = EntityAction.Create,
            entityJson = jsonPayload,
        )
        syncDao.insert(record)
        EventBus.getDefault().post(NewEntityRevisionEvent())
    }
}

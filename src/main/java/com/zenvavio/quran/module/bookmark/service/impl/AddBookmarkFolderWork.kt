package com.zenvavio.quran.module.bookmark.service.impl

import androidx.room.util.performSuspending
import bookmark.BookmarkFolder
import com.zenvavio.quran.module.bookmark.backend.BookmarkFolderDto
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import event.SyncEvent
import org.greenrobot.eventbus.EventBus
import app.data2.FolderCallback
import sync.EntityChange

/**
 * The local database write always happens. The change is queued for sync, and the SyncEvent
 * posted, only when a user is signed in; otherwise the function returns early.
 */
suspend fun BookmarkFolderServiceImpl.addBookmarkFolderWork(bookmarkFolder: BookmarkFolder)
{
    performSuspending(dao.database, false, true, FolderCallback(dao, bookmarkFolder, 1));
    val currentUser = userRepository.currentUser()
    if (currentUser == null) {
        return
    }
    val bookmarkFolderDto = BookmarkFolderDto(
        id = bookmarkFolder.id,
        name = bookmarkFolder.name,
        timestamp = bookmarkFolder.timestamp
    )
    val adapter = moshi.adapter(BookmarkFolderDto::class.java)
    val json = adapter.toJson(bookmarkFolderDto)
    // entityId stays null, so the folder id reaches the sync layer only inside the JSON.
    val entityChange = EntityChange(
        entityId = null,
        entityName = EntityName.BookmarkFolder,
        entityAction = EntityAction.Create,
        entityJson = json
    )
    entitySyncer.syncDown(entityChange)
    EventBus.getDefault().post(SyncEvent())
}

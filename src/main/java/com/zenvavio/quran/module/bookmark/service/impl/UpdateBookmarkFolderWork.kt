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
 * The local update applies even when signed out. Only a signed-in user gets the Update change
 * queued and the SyncEvent posted.
 */
suspend fun BookmarkFolderServiceImpl.updateBookmarkFolderWork(bookmarkFolder: BookmarkFolder)
{
    performSuspending(dao.database, false, true, FolderCallback(dao, bookmarkFolder, 2));
    val currentUser = userRepository.currentUser()
    if (currentUser == null) {
        return
    }
    // The timestamp is copied from the folder passed in and is not refreshed here.
    val folderDto = BookmarkFolderDto(
        id = bookmarkFolder.id,
        name = bookmarkFolder.name,
        timestamp = bookmarkFolder.timestamp
    )
    val adapter = moshi.adapter(BookmarkFolderDto::class.java)
    val json = adapter.toJson(folderDto)
    val entityChange = EntityChange(
        entityId = null,
        entityName = EntityName.BookmarkFolder,
        entityAction = EntityAction.Update,
        entityJson = json
    )
    entitySyncer.syncDown(entityChange)
    EventBus.getDefault().post(SyncEvent())
}

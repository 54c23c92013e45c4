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
 * The local removal happens even when signed out. The sync step runs only for a signed-in user and
 * sends the whole folder as JSON, not just its id.
 */
suspend fun BookmarkFolderServiceImpl.removeBookmarkFolderWork(bookmarkFolder: BookmarkFolder)
{
    performSuspending(dao.database, false, true, FolderCallback(dao, bookmarkFolder, 0));
    val currentUser = userRepository.currentUser()
    if (currentUser == null) {
        return
    }
    val folderDto = BookmarkFolderDto(
        id = bookmarkFolder.id,
        name = bookmarkFolder.name,
        timestamp = bookmarkFolder.timestamp
    )
    val adapter = moshi.adapter(BookmarkFolderDto::class.java)
    val json = adapter.toJson(folderDto)
    // json is passed by position as the fourth argument, with entityId left null.
    val entityChange = EntityChange(
        entityId = null,
        entityName = EntityName.BookmarkFolder,
        entityAction = EntityAction.Delete,
        json
    )
    entitySyncer.syncDown(entityChange)
    EventBus.getDefault().post(SyncEvent())
}

package com.zenvavio.quran.module.bookmark.service.impl

import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import com.zenvavio.quran.module.bookmark.backend.BookmarkFolderDto
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import ji.NewEntityRevisionEvent
import org.greenrobot.eventbus.EventBus
import com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision

/**
 * The local database write always happens. The change is queued for sync, and the NewEntityRevisionEvent
 * posted, only when a user is signed in; otherwise the function returns early.
 */
suspend fun BookmarkFolderServiceImpl.addBookmarkFolderWork(bookmarkFolder: BookmarkFolder)
{
    dao.insert(bookmarkFolder)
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
    val entityChange = LocalEntityRevision(
        id = null,
        entityName = EntityName.BookmarkFolder,
        entityAction = EntityAction.Create,
        entityJson = json
    )
    syncDao.insert(entityChange)
    EventBus.getDefault().post(NewEntityRevisionEvent())
}

/*
 * Updates a bookmark folder row. For a signed-in user, it then serializes the folder's id, name
 * and timestamp to JSON, stores that as an Update revision and posts NewEntityRevisionEvent.
 */
package com.zenvavio.quran.module.bookmark.service.impl

import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import com.zenvavio.quran.module.bookmark.backend.BookmarkFolderDto
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import ji.NewEntityRevisionEvent
import org.greenrobot.eventbus.EventBus
import com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision

/**
 * The local update applies even when signed out. Only a signed-in user gets the Update change
 * queued and the NewEntityRevisionEvent posted.
 */
suspend fun BookmarkFolderServiceImpl.updateBookmarkFolderWork(bookmarkFolder: BookmarkFolder)
{
    dao.update(bookmarkFolder)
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
    // The JSON holds the folder's values as they were passed in, so the revision reflects the
    // updated state.
    val json = adapter.toJson(folderDto)
    val entityChange = LocalEntityRevision(
        id = null,
        entityName = EntityName.BookmarkFolder,
        entityAction = EntityAction.Update,
        entityJson = json
    )
    // The revision is stored before the event is posted, so anything reacting to the event can
    // already find it.
    syncDao.insert(entityChange)
    EventBus.getDefault().post(NewEntityRevisionEvent())
}

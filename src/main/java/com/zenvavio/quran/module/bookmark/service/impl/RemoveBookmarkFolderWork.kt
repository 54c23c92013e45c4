/*
 * Deletes a bookmark folder locally. For a signed-in user, it then records a Delete revision that
 * carries the folder as JSON and posts NewEntityRevisionEvent.
 */
package com.zenvavio.quran.module.bookmark.service.impl

import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import com.zenvavio.quran.module.bookmark.backend.BookmarkFolderDto
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import ji.NewEntityRevisionEvent
import org.greenrobot.eventbus.EventBus
import com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision

suspend fun BookmarkFolderServiceImpl.removeBookmarkFolderWork(bookmarkFolder: BookmarkFolder)
{
    // The row is removed before the user check, so a signed-out delete still happens but is never
    // queued.
    dao.delete(bookmarkFolder)
    val currentUser = userRepository.currentUser()
    if (currentUser == null) {
        return
    }
    // The whole folder, not just its id, is serialized into the revision.
    val folderDto = BookmarkFolderDto(
        id = bookmarkFolder.id,
        name = bookmarkFolder.name,
        timestamp = bookmarkFolder.timestamp
    )
    val adapter = moshi.adapter(BookmarkFolderDto::class.java)
    val json = adapter.toJson(folderDto)
    val entityChange = LocalEntityRevision(
        id = null,
        entityName = EntityName.BookmarkFolder,
        entityAction = EntityAction.Delete,
        entityJson = json
    )
    syncDao.insert(entityChange)
    EventBus.getDefault().post(NewEntityRevisionEvent())
}

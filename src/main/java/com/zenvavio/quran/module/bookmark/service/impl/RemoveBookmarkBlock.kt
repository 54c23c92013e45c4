/*
 * Deletes a bookmark locally and, when a user is signed in, queues a Delete revision for sync. The
 * local delete always runs first, then the bookmark becomes a BookmarkDto, is serialized with
 * Moshi, stored through syncDao, and an event is posted.
 */
package com.zenvavio.quran.module.bookmark.service.impl

import com.zenvavio.quran.module.bookmark.entity.Bookmark
import com.zenvavio.quran.module.bookmark.backend.BookmarkDto
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import org.greenrobot.eventbus.EventBus
import com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision
import ji.NewEntityRevisionEvent

suspend fun BookmarkServiceImpl.removeBookmarkBlock(bookmark: Bookmark) {
    // The local delete happens even when no user is signed in; only the sync record depends on the
    // user.
    ayatBookmarkUseCase.delete(bookmark)
    // The change is only queued for sync when a user is signed in
    userRepository.getCurrentUserId() ?: return

    val bookmarkDto = BookmarkDto(
        id = bookmark.id,
        folderId = bookmark.folderId,
        suratNumber = bookmark.suratNumber,
        ayatNumber = bookmark.ayatNumber,
        timestamp = bookmark.timestamp
    )
    val jsonAdapter = moshi.adapter(BookmarkDto::class.java)
    val jsonPayload = jsonAdapter.toJson(bookmarkDto)
    // The Delete revision carries the whole bookmark built from the same fields as on add, not
    // just its id.
    val record = LocalEntityRevision(
        null,
        entityName = EntityName.AyahBookmark,
        entityAction = EntityAction.Delete,
        entityJson = jsonPayload,
    )
    syncDao.insert(record)
    EventBus.getDefault().post(NewEntityRevisionEvent())
}

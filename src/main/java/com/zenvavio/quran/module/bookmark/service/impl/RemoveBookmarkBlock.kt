package com.zenvavio.quran.module.bookmark.service.impl

import bookmarkdao.AyatBookmarkRemoveAction
import bookmarkdata.Bookmark
import com.zenvavio.quran.module.bookmark.backend.BookmarkDto
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import dbutil.CoroutineRunner
import org.greenrobot.eventbus.EventBus
import syncevent.NewEntityRevisionEvent
import syncrecord.EntitySyncRecord

/**
 * Mirrors addBookmarkBlock but queues a Delete record whose payload still carries every bookmark
 * field, not just the id.
 */
suspend fun BookmarkServiceImpl.removeBookmarkBlock(bookmark: Bookmark) {
    // Local removal runs before the sign-in check, so it happens even when nothing is queued for
    // sync.
    CoroutineRunner.execute(
        ayatBookmarkUseCase.scope,
        false,
        true,
        AyatBookmarkRemoveAction(ayatBookmarkUseCase, bookmark, 2)
    )
    // The change is only queued for sync when a user is signed in
    userRepository.getCurrentUserId() ?: return

    val bookmarkDto = BookmarkDto(
        id = bookmark.id,
        location = bookmark.location,
        suratNumber = bookmark.suratNumber,
        ayatNumber = bookmark.ayatNumber,
        createdAt = bookmark.createdAt
    )
    val jsonAdapter = moshi.adapter(BookmarkDto::class.java)
    val jsonPayload = jsonAdapter.toJson(bookmarkDto)
    val record = EntitySyncRecord(
        null,
        entityName = EntityName.AyahBookmark,
        entityAction = EntityAction.Delete,
        payload = jsonPayload,
    )
    syncDao.insert(record)
    // Posted only after the Delete record is inserted.
    EventBus.getDefault().post(NewEntityRevisionEvent())
}

/*
 * Saves a bookmark locally and, when a user is signed in, also queues a Create revision for sync.
 * The bookmark is inserted first, then copied into a BookmarkDto, serialized to JSON with Moshi,
 * stored through syncDao, and an event is posted.
 */
package com.zenvavio.quran.module.bookmark.service.impl

import com.zenvavio.quran.module.bookmark.entity.Bookmark
import com.zenvavio.quran.module.bookmark.backend.BookmarkDto
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import org.greenrobot.eventbus.EventBus
import com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision
import ji.NewEntityRevisionEvent

suspend fun BookmarkServiceImpl.addBookmarkBlock(bookmark: Bookmark) {
    ayatBookmarkUseCase.insert(bookmark)
    // The change is only queued for sync when a user is signed in
    userRepository.getCurrentUserId() ?: return

    val bookmarkDto = BookmarkDto(
        id = bookmark.id,
        folderId = bookmark.folderId,
        suratNumber = bookmark.suratNumber,
        ayatNumber = bookmark.ayatNumber,
        timestamp = bookmark.timestamp
    )
    // The revision's entityJson holds exactly this serialized DTO, so only the five fields copied
    // above are sent.
    val jsonAdapter = moshi.adapter(BookmarkDto::class.java)
    val jsonPayload = jsonAdapter.toJson(bookmarkDto)
    val record = LocalEntityRevision(
        null,
        entityName = EntityName.AyahBookmark,
        entityAction = EntityAction.Create,
        entityJson = jsonPayload,
    )
    // The revision row is stored before the event is posted, so the record already exists when the
    // event goes out.
    syncDao.insert(record)
    EventBus.getDefault().post(NewEntityRevisionEvent())
}

package com.zenvavio.quran.module.bookmark.service.impl

import com.zenvavio.quran.module.bookmark.backend.BookmarkDto
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import di.Bookmark
import app.data2.BookmarkDao
import app.quran.callback.EntitySyncer
import ii.EntityChange
import ji.SyncEvent
import nj.f0_2

open class BookmarkServiceImpl(val bookmarkCollector: BookmarkDao,
                               val entitySyncer: EntitySyncer,
                               val userRepository: UserRepositoryImpl,
                               val serializerFactory: f0_2) {
    /**
     * Stores locally first, so the bookmark is kept even when no user is logged in. Sync runs only
     * for a logged-in user.
     */
    open suspend fun addBookmark(bookmark: Bookmark) {
        bookmarkCollector.collect(bookmark)


        // Syncdown this entity if login occur
        userRepository.currentUser() ?: return
        val bookmarkDto = BookmarkDto(
            id = bookmark.id,
            folderId = bookmark.folderId,
            suratNumber = bookmark.surahNumber,
            ayatNumber = bookmark.ayahNumber,
            timestamp = bookmark.timestamp
        )

        val adapter = serializerFactory.a(BookmarkDto::class.java, oj.e_2.a, null)
        // userId stays null here. The change carries only the entity, the action and the
        // serialized DTO.
        val entityChange = EntityChange(userId = null,
            entity = EntityName.AyahBookmark,
            action = EntityAction.Create,
            data = adapter.e(bookmarkDto))
        entitySyncer.syncDown(entityChange)

        fn.d_2.b().e(SyncEvent())
    }


    /**
     * Deletes locally before the login check, so a removal while logged out still takes effect.
     */
    open suspend fun removeBookmark(bookmark: Bookmark) {
        bookmarkCollector.delete(bookmark)

        // Syncdown this entity if login occur
        userRepository.currentUser() ?: return
        // Built from the same fields as in addBookmark, so the Delete refers to the id that was
        // sent with Create.
        val bookmarkDto = BookmarkDto(
            id = bookmark.id,
            folderId = bookmark.folderId,
            suratNumber = bookmark.surahNumber,
            ayatNumber = bookmark.ayahNumber,
            timestamp = bookmark.timestamp
        )

        val adapter = serializerFactory.a(BookmarkDto::class.java, oj.e_2.a, null)
        val entityChange = EntityChange(userId = null,
            entity = EntityName.AyahBookmark,
            action = EntityAction.Delete,
            data = adapter.e(bookmarkDto))
        entitySyncer.syncDown(entityChange)


        fn.d_2.b().e(SyncEvent())
    }
}

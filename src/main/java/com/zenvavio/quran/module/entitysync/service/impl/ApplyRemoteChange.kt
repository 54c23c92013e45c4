/*
 * Each DAO gets one extension that turns a pulled DTO into its entity field for field and writes
 * it to the table.
 */
package com.zenvavio.quran.module.entitysync.service.impl

import app.data2.BookmarkDao
import bookmark.BookmarkFolderDao
import bookmark.LastReadDao
import com.zenvavio.quran.module.bookmark.backend.BookmarkDto
import com.zenvavio.quran.module.bookmark.backend.BookmarkFolderDto
import com.zenvavio.quran.module.bookmark.backend.LastReadDto
import com.zenvavio.quran.module.bookmark.entity.Bookmark
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder
import com.zenvavio.quran.module.bookmark.entity.LastRead
import com.zenvavio.quran.module.entitysync.entity.EntityAction

// A pulled change applied to its table: a create or an update writes the row (the inserts
// replace), a delete removes the row with that id.

suspend fun BookmarkFolderDao.applyRemoteChange(action: EntityAction, dto: BookmarkFolderDto) {
    // A full entity is built even for a delete, because delete takes the entity rather than an id.
    val folder = BookmarkFolder(dto.id, dto.name, dto.timestamp)
    // Only Delete removes; every other action, Create and Update included, goes through insert.
    if (action == EntityAction.Delete) delete(folder) else insert(folder)
}

suspend fun BookmarkDao.applyRemoteChange(action: EntityAction, dto: BookmarkDto) {
    // Arguments follow the primary constructor's order: id, folder, surat, ayat, timestamp.
    val bookmark = Bookmark(dto.id, dto.folderId, dto.suratNumber, dto.ayatNumber, dto.timestamp)
    if (action == EntityAction.Delete) delete(bookmark) else insert(bookmark)
}

suspend fun LastReadDao.applyRemoteChange(action: EntityAction, dto: LastReadDto) {
    // The DTO's read location goes into LastRead between the ayat number and the timestamp.
    val lastRead = LastRead(dto.id, dto.suratNumber, dto.ayatNumber, dto.readLocation, dto.timestamp)
    if (action == EntityAction.Delete) delete(lastRead) else insert(lastRead)
}

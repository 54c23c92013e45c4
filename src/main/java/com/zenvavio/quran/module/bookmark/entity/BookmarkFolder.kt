package com.zenvavio.quran.module.bookmark.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A folder of bookmarks (table BookmarkFolders). */
@Entity(tableName = "BookmarkFolders")
data class BookmarkFolder(
    @PrimaryKey val id: String,
    var name: String,
    val timestamp: Long,
)

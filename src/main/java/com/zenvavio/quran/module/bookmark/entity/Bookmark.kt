/*
 * Room entity whose rows each belong to a folder; the cascade deletes a folder's bookmarks with
 * it, and the unique index allows an ayah at most once per folder.
 */
package com.zenvavio.quran.module.bookmark.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/** An ayah bookmarked into a folder (table Bookmarks). */
@Entity(
    tableName = "Bookmarks",
    foreignKeys = [ForeignKey(entity = BookmarkFolder::class, parentColumns = ["id"], childColumns = ["folder_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("surat_number", "ayat_number"), Index(value = ["surat_number", "ayat_number", "folder_id"], unique = true), Index("folder_id")],
)
/**
 * The five-argument constructor takes the id first and the folder second; the four-argument pair
 * after it puts the folder last.
 */
data class Bookmark(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "folder_id") val folderId: String,
    @ColumnInfo(name = "surat_number") val suratNumber: Int,
    @ColumnInfo(name = "ayat_number") val ayatNumber: Int,
    val timestamp: Long,
) {
    /** A new bookmark of an ayah in folder [folderId], made now. */
    constructor(suratNumber: Int, ayatNumber: Int, folderId: String) :
        this(UUID.randomUUID().toString(), folderId, suratNumber, ayatNumber, System.currentTimeMillis())

    /**
     * Returns the folder id, not a reading position.
     */
    val location: String
        get() = folderId

    /**
     * Same value as timestamp, under another name.
     */
    val createdAt: Long
        get() = timestamp
}

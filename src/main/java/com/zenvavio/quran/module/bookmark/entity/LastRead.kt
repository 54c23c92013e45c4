package com.zenvavio.quran.module.bookmark.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** An ayah marked as last read, in a surat or a juz (table LastRead). */
@Entity(tableName = "LastRead")
data class LastRead(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "surat_number") val suratNumber: Int,
    @ColumnInfo(name = "ayat_number") val ayatNumber: Int,
    @ColumnInfo(name = "read_location") val readLocation: ReadLocation,
    val timestamp: Long,
)

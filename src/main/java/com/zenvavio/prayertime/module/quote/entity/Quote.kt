/*
 * Room entity for the quotes table with one row per quote. Its text fields are nullable, and
 * sourceType is a required integer.
 */
package com.zenvavio.prayertime.module.quote.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id defaults to 0, which autoGenerate treats as unset, so Room assigns a key on insert. It
 * maps to the column "_id".
 */
@Entity(tableName = "quotes")
data class Quote(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") var id: Int = 0,
        @ColumnInfo(name = "content") var content: String?,
        @ColumnInfo(name = "categories") var categories: String?,
        @ColumnInfo(name = "source") var source: String?,
        @ColumnInfo(name = "source_link") var sourceLink: String?,
        @ColumnInfo(name = "source_type") var sourceType: Int,
        @ColumnInfo(name = "lang") var lang: String?
)

/*
 * Holds one bookmark folder; the JSON keys equal the property names.
 */
package com.zenvavio.quran.module.bookmark.backend

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkFolderDto(
    val id: String,
    val name: String,
    val timestamp: Long,
)

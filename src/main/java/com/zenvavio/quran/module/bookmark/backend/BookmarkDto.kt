/*
 * Holds one bookmark as exchanged in JSON; the Json names map surahNumber, ayahNumber and
 * bookmarkFolderId onto the Kotlin properties.
 */
package com.zenvavio.quran.module.bookmark.backend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkDto(
    @Json(name = "id") val id: String,
    @Json(name = "bookmarkFolderId") val folderId: String,
    @Json(name = "surahNumber") val suratNumber: Int,
    @Json(name = "ayahNumber") val ayatNumber: Int,
    @Json(name = "timestamp") val timestamp: Long,
)

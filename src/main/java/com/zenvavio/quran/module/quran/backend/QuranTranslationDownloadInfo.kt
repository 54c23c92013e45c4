/*
 * Holds a translation's display name and download URL, decoded with Moshi.
 */
package com.zenvavio.quran.module.quran.backend

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuranTranslationDownloadInfo(
        val name: String,
        val downloadUrl: String,
)

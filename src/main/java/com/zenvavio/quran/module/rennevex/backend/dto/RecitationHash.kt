/*
 * Holds one recitation hash for a surah and ayah; JSON keys surahNumber and ayahNumber map onto
 * differently named Kotlin properties.
 */
package com.zenvavio.quran.module.rennevex.backend.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecitationHash(
		@Json(name = "surahNumber") val suratNumber: Int,
		@Json(name = "ayahNumber") val ayatNumber: Int,
		val hash: String
)

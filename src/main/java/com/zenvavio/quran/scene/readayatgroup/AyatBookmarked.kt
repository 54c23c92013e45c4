/*
 * Holds a bookmarked ayat's surat name and ayat number, both as text.
 */
package com.zenvavio.quran.scene.readayatgroup

data class AyatBookmarked(
    val suratName: String,
    val ayatNumber: String,
)

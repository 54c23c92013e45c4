/*
 * Holds the juz, surat, ayat and page numbers, plus juz progress, for a header.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

data class HeaderInfo(
    val juzNumber: Int,
    val suratNumber: Int,
    val suratName: String,
    val ayatInSurat: Int,
    val page: Int,
    val juzProgress: Double
)

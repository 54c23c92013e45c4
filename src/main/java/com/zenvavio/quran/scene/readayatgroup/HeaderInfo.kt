/*
 * Header values built from the top visible ayat and posted to headerInfo.
 */
package com.zenvavio.quran.scene.readayatgroup

data class HeaderInfo(
    val juzNumber: Int,
    val suratNumber: Int,
    val suratName: String,
    val ayatInSurat: Int,
    val page: Int,
    val juzProgress: Double
)

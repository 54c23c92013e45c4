package com.zenvavio.quran.scene.readayatgroup

/**
 * Unlike AyatBookmarked, it also carries the juz number and the reading progress within that juz.
 */
data class LastRead(
    val suratName: String,
    val ayatNumber: String,
    val juzProgress: Double,
    val juzNumber: Int
)

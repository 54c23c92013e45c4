/*
 * Holds the values shown in the snackbar after an ayat is marked as last read.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

data class LastRead(
    val suratName: String,
    val ayatNumber: String,
    val juzProgress: Double,
    val juzNumber: Int
)

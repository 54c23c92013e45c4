/*
 * Pairs an ayat with its last-read and bookmark flags.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import app.quran.Ayat

data class AyatMenuData(
    val ayat: Ayat,
    val markedAsLastRead: Boolean,
    val bookmarked: Boolean
)

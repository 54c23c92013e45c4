/*
 * Immutable holder pairing an ayat with its last-read and bookmarked flags.
 */
package com.zenvavio.quran.scene.readayatgroup

import app.quran.Ayat

data class ContinuousAyatMenuData(
    val ayat: Ayat,
    val markedAsLastRead: Boolean,
    val bookmarked: Boolean
)

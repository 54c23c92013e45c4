/*
 * Bundles two word-by-word lists and an AyatDisplayConfig into one value, with equality based on
 * all three fields.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import app.quran.AyatWordByWord
import app.quran.wordbyword.WordByWordItem

/**
 * The properties cannot be reassigned, but both ArrayLists stay mutable, and copy() shares the
 * same list instances.
 */
data class WordByWordData(
    val wordByWordList: ArrayList<AyatWordByWord>,
    val wordByWordItemList: ArrayList<WordByWordItem>,
    val ayatDisplayConfig: AyatDisplayConfig
)

package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

/**
 * Keeps both word lists with the text size and script settings used to show them.
 */
data class WordByWordData(
    val wordByWordList: ArrayList<WordByWord>,
    val wordByWordItemList: ArrayList<WordByWordItem>,
    val ayatDisplayConfig: AyatDisplayConfig
)

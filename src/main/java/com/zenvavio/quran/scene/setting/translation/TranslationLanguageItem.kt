package com.zenvavio.quran.scene.setting.translation

/**
 * One picker row. State changes are made with copy() and replace the list entry.
 */
data class TranslationLanguageItem(
    val id: String,
    val language: String,
    val author: String,
    val embedded: Boolean,
    val downloaded: Boolean,
    val downloading: kotlin.Boolean
)

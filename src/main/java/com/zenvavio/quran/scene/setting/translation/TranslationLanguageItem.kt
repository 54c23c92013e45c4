/*
 * Holds one row of the translation language list, including its download state flags.
 */
package com.zenvavio.quran.scene.setting.translation

data class TranslationLanguageItem(
    val translationId: String,
    val languageName: String,
    val authorName: String,
    val isBundled: Boolean,
    val isAvailable: Boolean,
    val isDownloading: kotlin.Boolean
)

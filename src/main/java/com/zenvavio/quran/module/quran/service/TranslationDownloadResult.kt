/*
 * Holds a translation id together with its ayatCount value.
 */
package com.zenvavio.quran.module.quran.service

data class TranslationDownloadResult(
    val translationId: String,
    val ayatCount: Int,
)

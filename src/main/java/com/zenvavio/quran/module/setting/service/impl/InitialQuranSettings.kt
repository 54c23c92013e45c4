/*
 * Holds the starting Quran display choices picked from device locale or country, with English
 * defaults for everything except the Arabic script.
 */
package com.zenvavio.quran.module.setting.service.impl

import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.kotlin.domain.WordByWordTranslationLang

/**
 * A null suggestedTranslationDownload means no translation download is proposed.
 */
data class InitialQuranSettings(
    val arabicType: ArabicType,
    val translationLanguage: TranslationLang = TranslationLang.ENGLISH,
    val transliterationType: TransliterationType = TransliterationType.ENGLISH,
    val wordByWordTranslationLanguage: WordByWordTranslationLang = WordByWordTranslationLang.ENGLISH,
    val suggestedTranslationDownload: TranslationLang? = null,
)

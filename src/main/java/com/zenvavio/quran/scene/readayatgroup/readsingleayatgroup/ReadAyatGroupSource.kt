/*
 * Declares two suspending loads: ayat rows for one chosen script, translation and transliteration,
 * and word-by-word translations for one chosen language.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import app.quran.Ayat
import app.quran.AyatWordByWord
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.kotlin.domain.WordByWordTranslationLang

interface ReadAyatGroupSource {
    /**
     * Loads rows for the chosen Arabic script, translation language and transliteration type.
     */
    suspend fun loadAyatRows(arabicType: ArabicType, translationLang: TranslationLang, transliterationType: TransliterationType): List<Ayat>

    /**
     * Loads the word-by-word translations for a single language; like the row load, it suspends
     * and must be called from a coroutine.
     */
    suspend fun loadWordByWordTranslation(wordByWordTranslationLang: WordByWordTranslationLang): List<AyatWordByWord>
}

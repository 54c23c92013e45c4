/*
 * Looks a word-by-word translation language up by its code; an unmatched code gives INDONESIA.
 */
package xh

import com.zenvavio.quran.kotlin.domain.WordByWordTranslationLang

/** Companion of WordByWordTranslationLang. */
class WordByWordTranslationLangParser {
    fun fromCode(code: String): WordByWordTranslationLang =
        WordByWordTranslationLang.values().firstOrNull { it.code == code } ?: WordByWordTranslationLang.INDONESIA
}

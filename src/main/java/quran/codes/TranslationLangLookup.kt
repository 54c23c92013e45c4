/*
 * Maps a stored code string to its TranslationLang, falling back to INDONESIA when no code
 * matches.
 */
package quran.codes

import com.zenvavio.quran.kotlin.domain.TranslationLang

fun translationLangFromCode(code: String): TranslationLang =
    TranslationLang.values().firstOrNull { it.code == code } ?: TranslationLang.INDONESIA

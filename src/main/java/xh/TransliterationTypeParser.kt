/*
 * Looks a transliteration type up by its code; an unmatched code gives KEMENAG.
 */
package xh

import com.zenvavio.quran.kotlin.domain.TransliterationType

/** Companion of TransliterationType. */
class TransliterationTypeParser {
    fun fromCode(code: String): TransliterationType =
        TransliterationType.values().firstOrNull { it.code == code } ?: TransliterationType.KEMENAG
}

/*
 * Looks a translation text size up by its code; an unmatched code gives MEDIUM.
 */
package xh

import com.zenvavio.quran.kotlin.domain.TranslationTextSize

/** Companion of TranslationTextSize. */
class TextSizeParser {
    fun fromCode(code: String): TranslationTextSize =
        TranslationTextSize.values().firstOrNull { it.code == code } ?: TranslationTextSize.MEDIUM
}

/*
 * Maps a stored code string to its TranslationTextSize by exact match, defaulting to MEDIUM for
 * unknown codes.
 */
package quran.codes

import com.zenvavio.quran.kotlin.domain.TranslationTextSize

fun translationTextSizeFromCode(code: String): TranslationTextSize =
    TranslationTextSize.values().firstOrNull { it.code == code } ?: TranslationTextSize.MEDIUM

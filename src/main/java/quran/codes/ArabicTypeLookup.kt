/*
 * Maps a stored code string to its ArabicType, falling back to INDOPAK when no code matches.
 */
package quran.codes

import com.zenvavio.quran.kotlin.domain.ArabicType

fun arabicTypeFromCode(code: String): ArabicType =
    ArabicType.values().firstOrNull { it.code == code } ?: ArabicType.INDOPAK

package xh

import com.zenvavio.quran.kotlin.domain.ArabicType

/** Companion of ArabicType: looks a script up by its code. */
class ArabicTypeParser {
    /** An unknown code gives INDOPAK, the default script. */
    fun fromCode(code: String): ArabicType =
        ArabicType.values().firstOrNull { it.code == code } ?: ArabicType.INDOPAK
}

package xh

import com.zenvavio.quran.kotlin.domain.TranslationLang

/** Companion of TranslationLang: looks a language up by its code. */
class TranslationLangParser {
    /** An unknown code gives INDONESIA, the default translation. */
    fun fromCode(code: String): TranslationLang =
        TranslationLang.values().firstOrNull { it.code == code } ?: TranslationLang.INDONESIA

    fun parse(code: String): TranslationLang = fromCode(code)

    fun byCode(code: String): TranslationLang = fromCode(code)
}

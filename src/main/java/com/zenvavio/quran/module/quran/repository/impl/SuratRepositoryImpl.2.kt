package com.zenvavio.quran.module.quran.repository.impl

import android.content.Context
import androidx.core.os.LocaleListCompat
import com.zenvavio.quran.kotlin.domain.TranslationLang
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.Surat
import repositories.SuratRepository

class SuratRepositoryImpl(val context: Context): SuratRepository {

    // Arabic UI locale wins; otherwise the translation picks the transliteration, then the UI locale
    private fun getPhoneticLang(lang: TranslationLang): String {
        // First entry of the UI locale list; null when the list is empty, so the Arabic check then
        // fails.
        val ctxlocale = LocaleListCompat.wrap(context.resources.configuration.locales).get(0)
        return when {
            // An Arabic UI locale returns "ar" before the translation is looked at.
            ctxlocale?.language == "ar" -> "ar"
            lang == TranslationLang.INDONESIA -> "phonetic_ind"
            lang == TranslationLang.MALAYSIA -> "phonetic_ms"
            lang == TranslationLang.FRENCH -> "phonetic_fr"
            // Both Turkish translations share one transliteration key; the two Persian ones below
            // do too.
            lang == TranslationLang.TURKISH  || lang == TranslationLang.TURKISH_ELMALILI -> "phonetic_tr"
            lang == TranslationLang.BENGALI_ZAKARIA -> "phonetic_bn"
            lang == TranslationLang.KAZAKH_ALTAY -> "phonetic_kk"
            lang == TranslationLang.RUSSIAN_NURI -> "phonetic_ru"
            lang == TranslationLang.DUTCH -> "phonetic_nl"
            lang == TranslationLang.GERMAN_ROWWAD -> "phonetic_de"
            lang == TranslationLang.HINDI_OMARI -> "phonetic_hi"
            lang == TranslationLang.JAPANESE_SAEED_SATO -> "phonetic_ja"
            lang == TranslationLang.FARSI || lang == TranslationLang.PERSIAN_ROWWAD -> "phonetic_fa"
            lang == TranslationLang.SPANISH_NOOR_INTERNATIONAL -> "phonetic_es"
            lang == TranslationLang.URDU -> "phonetic_ur"
            lang == TranslationLang.UZBEK_ROWWAD -> "phonetic_uz"
            else -> {
                // Only reached when the translation has no transliteration of its own, e.g.
                // English falls back to the UI language. "in" is listed beside "id" because Java
                // may report Indonesian as "in".
                when (LocaleListCompat.wrap(context.resources.configuration.locales).get(0)?.language) {
                    "in", "id" -> "phonetic_ind"
                    "ms" -> "phonetic_ms"
                    "fr" -> "phonetic_fr"
                    "tr" -> "phonetic_tr"
                    "bn" -> "phonetic_bn"
                    "kk" -> "phonetic_kk"
                    "ru" -> "phonetic_ru"
                    "nl" -> "phonetic_nl"
                    "de" -> "phonetic_de"
                    "hi" -> "phonetic_hi"
                    "ja" -> "phonetic_ja"
                    "fa" -> "phonetic_fa"
                    "es" -> "phonetic_es"
                    "ur" -> "phonetic_ur"
                    "uz" -> "phonetic_uz"
                    else -> "phonetic"
                }
            }
        }
    }

    /**
     * Keys mirror the phonetic suffixes above ("ind", not "id"); any unlisted translation gets
     * "en".
     */
    private fun getTranslationCode(lang: TranslationLang): String = when (lang) {
        TranslationLang.INDONESIA -> "ind"
        TranslationLang.MALAYSIA -> "ms"
        TranslationLang.FRENCH -> "fr"
        TranslationLang.TURKISH, TranslationLang.TURKISH_ELMALILI -> "tr"
        TranslationLang.BENGALI_ZAKARIA -> "bn"
        TranslationLang.KAZAKH_ALTAY -> "kk"
        TranslationLang.RUSSIAN_NURI -> "ru"
        TranslationLang.DUTCH -> "nl"
        TranslationLang.GERMAN_ROWWAD -> "de"
        TranslationLang.HINDI_OMARI -> "hi"
        TranslationLang.JAPANESE_SAEED_SATO -> "ja"
        TranslationLang.FARSI, TranslationLang.PERSIAN_ROWWAD -> "fa"
        TranslationLang.SPANISH_NOOR_INTERNATIONAL -> "es"
        TranslationLang.URDU -> "ur"
        TranslationLang.UZBEK_ROWWAD -> "uz"
        else -> "en"
    }

    /**
     * Keys are resolved on every call, so a locale change applies to the next load.
     */
    override suspend fun getSurat(nomorSurat: Int, lang: TranslationLang): Surat = withContext(Dispatchers.IO) {
        getSuratLoader(getPhoneticLang(lang), getTranslationCode(lang), nomorSurat)
    }

    override suspend fun listSurat(lang: TranslationLang): List<Surat> = withContext(Dispatchers.IO) {
        listSuratLoader(getPhoneticLang(lang), getTranslationCode(lang))
    }
}

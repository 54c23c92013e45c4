/*
 * Reads surat headers from the sura table of the shared Quran database, on the IO dispatcher. For
 * each call, getPhoneticLang chooses the name-column (Arabic or a transliteration) and getLangCode
 * chooses the translated-name column, both from the translation language. getSurat and listSurat
 * then project sura, ar, those two columns, count and base, and build Surat objects by column
 * position. getAllSurat reads the translation language from default shared preferences and feeds
 * it to listSurat, and getSuratByIndex indexes into that list.
 */
package com.zenvavio.quran.module.quran.repository.impl

import android.content.Context
import androidx.core.os.LocaleListCompat
import androidx.preference.PreferenceManager
import app.quran.Surat
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.TranslationLang
import database.QuranDatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repositories.SuratRepository

class SuratRepositoryImpl(private val context: Context) : SuratRepository {

    // Arabic UI locale wins; otherwise the translation picks the transliteration, then the UI locale
    private fun getPhoneticLang(lang: TranslationLang): String {
        // First configured locale; null if the list is empty, which skips the "ar" branch.
        val ctxlocale = LocaleListCompat.wrap(context.resources.configuration.locales).get(0)
        return when {
            ctxlocale?.language == "ar" -> "ar"
            lang == TranslationLang.INDONESIA -> "phonetic_ind"
            lang == TranslationLang.MALAYSIA -> "phonetic_ms"
            lang == TranslationLang.FRENCH -> "phonetic_fr"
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
                // Reached only for translation languages not listed above. Here the locale
                // decides, e.g. "de" gives phonetic_de. A null or unlisted locale gives the plain
                // "phonetic" column.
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
     * Names the column holding the surat name in the translation language. TranslationLang.ENGLISH
     * and any other unlisted value fall to "en".
     */
    private fun getLangCode(lang: TranslationLang): String = when (lang) {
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

    override suspend fun getSurat(suratNumber: Int, translationLang: TranslationLang): Surat = withContext(Dispatchers.IO) {
        val phoneticColumn = getPhoneticLang(translationLang)
        val translationColumn = getLangCode(translationLang)

        val instance = QuranDatabaseHelper.getInstance(context)
        val database = instance.writableDatabase
        // The projection fixes the cursor indices: 0 sura, 1 ar, 2 phonetic, 3 translation, 4
        // count, 5 base. count is backtick-quoted because COUNT is an SQL keyword.
        val cursor = database.query(
            "sura",
            arrayOf("sura", "ar", phoneticColumn, translationColumn, "`count`", "base"),
            "sura = ?",
            arrayOf("$suratNumber"),
            null, null, null
        )
        cursor.use { c ->
            if (c.moveToFirst()) {
                // Arguments follow the Surat constructor, not the projection: number, count,
                // trimmed transliteration, Arabic name, trimmed translation, base.
                return@withContext Surat(
                    c.getInt(0),
                    c.getInt(4),
                    c.getString(2).trim(),
                    c.getString(1),
                    c.getString(3).trim(),
                    c.getInt(5)
                )
            }
            // Thrown inside use, so the cursor is still closed before the exception leaves.
            throw Exception("Surat not found")
        }
    }

    override suspend fun listSurat(translationLang: TranslationLang): List<Surat> = withContext(Dispatchers.IO) {
        val phoneticColumn = getPhoneticLang(translationLang)
        val translationColumn = getLangCode(translationLang)

        val instance = QuranDatabaseHelper.getInstance(context)
        val database = instance.writableDatabase
        val cursor = database.query(
            "sura",
            arrayOf("sura", "ar", phoneticColumn, translationColumn, "`count`", "base"),
            null, null, null, null,
            "_id"
        )
        cursor.use { c ->
            val result = mutableListOf<Surat>()
            while (c.moveToNext()) {
                result.add(
                    Surat(
                        c.getInt(0),
                        c.getInt(4),
                        c.getString(2).trim(),
                        c.getString(1),
                        c.getString(3).trim(),
                        c.getInt(5)
                    )
                )
            }
            // The list is the value of use and therefore of withContext; the cursor is closed by
            // then.
            result
        }
    }

    /** Every surat, named in the translation language the settings hold. */
    suspend fun getAllSurat(): List<Surat> {
        // Falls back to the Indonesian code when no translation language has been saved.
        val code = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(context.getString(R.string.translation_lang_pref_key), TranslationLang.INDONESIA.code)!!
        return listSurat(TranslationLang.fromCode(code))
    }

    /**
     * Position-based: surat 1 reads element 0. A number below 1 or above the list size throws
     * IndexOutOfBoundsException. Each call reloads every surat.
     */
    suspend fun getSuratByIndex(suratNumber: Int): Surat = getAllSurat()[suratNumber - 1]
}

/*
 * Declares suspending queries for ayat: one by position, by surat, juz or mushaf page, or by text
 * search. Each query takes the Arabic script, translation language and transliteration type to
 * read with.
 */
package repository

import app.quran.Ayat
import app.quran.Juz
import app.quran.Surat
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType

/** Reads ayat from the Quran database (implemented by AyatRepositoryImpl). */
interface AyatFetchHelper {
    /**
     * The single-ayat lookups return a nullable Ayat, so callers must handle null. The list
     * queries return non-null lists.
     */
    suspend fun getAyat(surat: Int, ayat: Int, arabicType: ArabicType, translationType: TranslationLang, transliterationType: TransliterationType): Ayat?

    suspend fun getFirstAyatInJuz(juz: Juz, arabicType: ArabicType, translationLang: TranslationLang, transliterationType: TransliterationType): Ayat?

    suspend fun listAyatBySurat(surat: Surat, arabicType: ArabicType, translationLang: TranslationLang, transliterationType: TransliterationType): List<Ayat>

    suspend fun listAyatByJuz(juz: Juz, arabicType: ArabicType, translationLang: TranslationLang, transliterationType: TransliterationType): List<Ayat>

    suspend fun getFirstAyatOnPage(page: Int, arabicType: ArabicType, translationLang: TranslationLang, transliterationType: TransliterationType): Ayat?

    suspend fun listAyatByPage(page: Int, arabicType: ArabicType, translationLang: TranslationLang, transliterationType: TransliterationType): List<Ayat>

    /**
     * Like getAyat, this names its language parameter translationType. Callers using named
     * arguments must spell it that way, not translationLang.
     */
    suspend fun searchAyat(query: String, arabicType: ArabicType, translationType: TranslationLang, transliterationType: TransliterationType): List<Ayat>
}

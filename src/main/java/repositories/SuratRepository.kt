/*
 * Suspending lookups of surat, either one by number or the whole list, in a chosen translation
 * language.
 */
package repositories

import app.quran.Surat
import com.zenvavio.quran.kotlin.domain.TranslationLang

interface SuratRepository {
    suspend fun getSurat(nomorSurat: Int, lang: TranslationLang): Surat

    suspend fun listSurat(lang: TranslationLang): List<Surat>
}

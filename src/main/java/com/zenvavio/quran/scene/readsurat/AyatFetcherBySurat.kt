/*
 * Supplies the ayat rows and the word-by-word rows of one fixed surat through the
 * ReadAyatGroupSource interface. Each loader asks its repository for the whole surat. It then sets
 * the bookmark state on every returned ayat, looked up in BookmarkDao by surat number and ayat
 * number, before returning the list.
 */
package com.zenvavio.quran.scene.readsurat

import android.content.Context
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.kotlin.domain.WordByWordTranslationLang
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.WordByWordRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadAyatGroupSource
import app.data2.BookmarkDao
import app.quran.Ayat
import app.quran.AyatWordByWord
import app.quran.Surat

class AyatFetcherBySurat(context: Context, val surat: Surat, val ayatRepository: AyatRepositoryImpl, val wordByWordRepository: WordByWordRepositoryImpl, val bookmarkStatusService: BookmarkDao) : ReadAyatGroupSource {
    override suspend fun loadAyatRows(arabicType: ArabicType, translationLang: TranslationLang, transliterationType: TransliterationType): List<Ayat> {
        return ayatRepository.listAyatBySurat(surat, arabicType, translationLang, transliterationType).map {
            // The flag is set on each ayat in place, with one isBookmarked lookup per ayat, so a
            // surat of 286 ayat makes 286 lookups.
            it.bookmarked = bookmarkStatusService.isBookmarked(it.surat.number, it.number)
            it
        }
    }

    override suspend fun loadWordByWordTranslation(lang: WordByWordTranslationLang): List<AyatWordByWord> {
        return wordByWordRepository.listAyatWordByWordBySurat(surat, lang).map {
            // This is the same marking as loadAyatRows, applied to the ayat nested in each
            // word-by-word row.
            it.ayat.bookmarked = bookmarkStatusService.isBookmarked(it.ayat.surat.number, it.ayat.number)
            it
        }
    }
}

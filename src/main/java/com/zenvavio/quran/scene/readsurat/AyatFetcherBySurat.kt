package com.zenvavio.quran.scene.readsurat

import android.content.Context
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.kotlin.domain.WordByWordTranslationLang
import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.WordByWordRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadAyatGroupSource
import bookmark.AyatBookmarkUseCase
import model.Ayat
import model.AyahWordByWordGroup
import model.Surat

/**
 * Lists the ayat of one fixed surat, marking each with its bookmark status.
 */
class AyatFetcherBySurat(context: Context, val surat: Surat, val ayatRepository: QuranRepositoryImpl, val wordByWordRepository: WordByWordRepositoryImpl, val bookmarkStatusService: AyatBookmarkUseCase) : ReadAyatGroupSource {
    override suspend fun listAyat(arabicType: ArabicType, translationLang: TranslationLang, transliterationType: TransliterationType): List<Ayat> {
        // Sets the flag on the repository's Ayat objects and returns those same objects. It makes
        // one isBookmarked lookup per ayat, so a surat of 7 ayat costs 7 lookups.
        return ayatRepository.listAyat(surat, arabicType, translationLang, transliterationType).map {
            it.bookmarked = bookmarkStatusService.isBookmarked(it.surat.number, it.number)
            it
        }
    }

    override suspend fun listAyatWordByWord(lang: WordByWordTranslationLang): List<AyahWordByWordGroup> {
        // Same for word-by-word groups, with the flag set on each group's ayat.
        return wordByWordRepository.listAyatWordByWordBySurat(surat, lang).map {
            it.ayat.bookmarked = bookmarkStatusService.isBookmarked(it.ayat.surat.number, it.ayat.number)
            it
        }
    }
}

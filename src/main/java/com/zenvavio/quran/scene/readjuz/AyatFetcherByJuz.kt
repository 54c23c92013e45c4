/*
 * Serves one juz's ayat to the read-ayat-group screen through ReadAyatGroupSource, in two forms:
 * plain rows for the chosen Arabic, translation and transliteration types, and word-by-word groups
 * for a language. Both methods fetch the juz from its repository and then set each ayat's
 * bookmarked flag by asking BookmarkDao with the surat number and the ayat number.
 */
package com.zenvavio.quran.scene.readjuz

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
import app.quran.Juz

class AyatFetcherByJuz(
    context: Context,
    private val juz: Juz,
    private val ayatRepository: AyatRepositoryImpl,
    private val wordByWordRepository: WordByWordRepositoryImpl,
    private val bookmarkChecker: BookmarkDao
) : ReadAyatGroupSource {

    override suspend fun loadAyatRows(
        arabicType: ArabicType,
        translationLang: TranslationLang,
        transliterationType: TransliterationType
    ): List<Ayat> {
        return ayatRepository.listAyatByJuz(
            juz = juz,
            arabicType = arabicType,
            translationLang = translationLang,
            transliterationType = transliterationType
        ).map { ayat ->
            ayat.apply {
                // apply returns the same ayat, so the list holds the repository's objects with the
                // flag written into them; this costs one bookmark lookup per ayat.
                bookmarked = bookmarkChecker.isBookmarked(ayat.surat.number, ayat.number)
            }
        }
    }

    override suspend fun loadWordByWordTranslation(lang: WordByWordTranslationLang): List<AyatWordByWord> {
        return wordByWordRepository.listAyatWordByWordByJuz(
            juz,
            lang
        ).map { group ->
            group.ayat.apply {
                // Only the nested ayat gets the flag; the group itself is returned unchanged.
                bookmarked = bookmarkChecker.isBookmarked(surat.number, number)
            }
            group
        }
    }
}

package com.zenvavio.quran.module.quran.repository.impl

import android.content.Context
import android.database.Cursor
import com.zenvavio.quran.kotlin.domain.WordByWordTranslationLang
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.Juz
import models.Surat
import models.WordByWord

class WordByWordRepositoryImpl(
    val context: Context,
    val dao: QuranRepositoryImpl
) {

    /**
     * Columns 0 and 1 are read as ints, 2 and 3 as strings; a null string column throws
     * NullPointerException.
     */
    private fun mapRow(c: Cursor) = WordByWord(
        c.getString(2)!!,
        c.getInt(0),
        c.getInt(1),
        c.getString(3)!!,
    )

    /**
     * Loading runs on the IO dispatcher, so callers may invoke this from the main thread.
     */
    suspend fun listAyatWordByWordByJuz(
        juz: Juz,
        translationLang: WordByWordTranslationLang,
    ): List<WordByWord> = withContext(Dispatchers.IO) {
        listAyatWordByWordByJuzLoader(juz, translationLang)
    }

    suspend fun listAyatWordByWordBySurat(
        surat: Surat,
        translationLang: WordByWordTranslationLang,
    ): List<WordByWord> = withContext(Dispatchers.IO) {
        listAyatWordByWordBySuratLoader(surat, translationLang)
    }

}

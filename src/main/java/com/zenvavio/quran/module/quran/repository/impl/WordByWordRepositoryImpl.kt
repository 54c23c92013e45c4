/*
 * Builds word-by-word views of ayat, either for one juz or for one surat, on the IO dispatcher.
 * Each method first gets full ayat rows from AyatRepositoryImpl with fixed Arabic, translation and
 * transliteration settings. It then reads the byword table for the same range in reading order.
 * Words are grouped per ayat, and each group is paired with its ayat row to form an
 * AyatWordByWord.
 */
package com.zenvavio.quran.module.quran.repository.impl

import android.content.Context
import android.database.Cursor
import app.quran.AyatWordByWord
import app.quran.Juz
import app.quran.SingleWord
import app.quran.Surat
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.kotlin.domain.WordByWordTranslationLang
import database.QuranDatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WordByWordRepositoryImpl(
    private val context: Context,
    private val dao: AyatRepositoryImpl
) {
    /**
     * Cursor indices follow the projection: 0 sura, 1 aya, 2 Arabic, 3 translation column. A NULL
     * Arabic or translation value throws through !!.
     */
    private fun mapRow(c: Cursor) = SingleWord(
        c.getString(2)!!,
        c.getInt(0),
        c.getInt(1),
        c.getString(3)!!,
    )

    suspend fun listAyatWordByWordByJuz(
        juz: Juz,
        wordByWordTranslationLang: WordByWordTranslationLang
    ): List<AyatWordByWord> = withContext(Dispatchers.IO) {
        // Keyed by surat and ayat number together, because a juz spans several surat and ayat
        // numbers repeat across them.
        val rows = dao.listAyatByJuz(
            juz,
            ArabicType.INDOPAK,
            TranslationLang.ENGLISH,
            TransliterationType.KEMENAG
        ).groupBy { it.surat.number to it.ayatNumber }

        // An exhaustive when over the enum, so adding a WordByWordTranslationLang value fails to
        // compile until it gets a column here.
        val column = when (wordByWordTranslationLang) {
            WordByWordTranslationLang.ENGLISH -> "eng"
            WordByWordTranslationLang.INDONESIA -> "ind"
        }
        val instance = QuranDatabaseHelper.getInstance(context)
        val database = instance.writableDatabase
        // Sorting by sura, aya, word lets groupBy, which keeps first-seen order, yield ayat in
        // reading order with words in order within each.
        val cursor = database.query(
            "byword",
            arrayOf("sura", "aya", "ar", column),
            "juz = ?",
            arrayOf("${juz.number}"),
            null, null,
            "sura, aya, word ASC"
        )
        val words = ArrayList<SingleWord>()
        cursor.use { c ->
            while (c.moveToNext()) {
                words.add(mapRow(c))
            }
        }
        words.groupBy { it.suratNumber to it.ayatNumber }
            .map {
                // Uses the first ayat row for the key. A word group whose ayat has no row throws
                // through !!, and ayat without words produce no entry.
                AyatWordByWord(rows[it.key]?.get(0)!!, it.value)
            }
    }

    suspend fun listAyatWordByWordBySurat(
        surat: Surat,
        wordByWordTranslationLang: WordByWordTranslationLang
    ): List<AyatWordByWord> = withContext(Dispatchers.IO) {
        // The ayat number alone is enough as a key, since every row comes from the same surat.
        val rows = dao.listAyatBySurat(
            surat,
            ArabicType.INDOPAK,
            TranslationLang.ENGLISH,
            TransliterationType.KEMENAG
        ).groupBy { it.ayatNumber }

        val column = when (wordByWordTranslationLang) {
            WordByWordTranslationLang.ENGLISH -> "eng"
            WordByWordTranslationLang.INDONESIA -> "ind"
        }
        val instance = QuranDatabaseHelper.getInstance(context)
        val database = instance.writableDatabase
        val cursor = database.query(
            "byword",
            arrayOf("sura", "aya", "ar", column),
            "sura = ?",
            arrayOf("${surat.number}"),
            null, null,
            "sura, aya, word ASC"
        )
        val words = ArrayList<SingleWord>()
        cursor.use { c ->
            while (c.moveToNext()) {
                words.add(mapRow(c))
            }
        }
        // Grouping keeps the sura, aya, word order from the query, so result order matches reading
        // order.
        words.groupBy { it.ayatNumber }
         .map {
             AyatWordByWord(rows[it.key]?.get(0)!!, it.value)
         }
    }
}

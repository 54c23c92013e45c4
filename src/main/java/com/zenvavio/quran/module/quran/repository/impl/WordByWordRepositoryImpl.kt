package com.zenvavio.quran.module.quran.repository.impl

import android.content.Context
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.kotlin.domain.WordByWordTranslationLang
import database.QuranDatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.AyahWordByWordGroup
import model.Juz
import model.Surat
import model.WordByWord

/**
 * Pairs rows of the byword table with ayahs loaded through dao, giving one group per ayah number.
 */
class WordByWordRepositoryImpl(
    private val context: Context,
    private val dao: AyahRepositoryImpl
) {
    suspend fun listAyatWordByWordByJuz(
        juz: Juz,
        wordByWordTranslationLang: WordByWordTranslationLang
    ): List<AyahWordByWordGroup> = withContext(Dispatchers.IO) {
        // Arabic type, translation and transliteration are fixed here. Only the first ayah under
        // each number is used, as the head of its group.
        val rows = dao.listAyahsByJuz(
            juz,
            ArabicType.INDOPAK,
            TranslationLang.ENGLISH,
            TransliterationType.KEMENAG
        ).groupBy { it.ayahNumber }

        // This when is used as a value, so it must stay exhaustive. A new
        // WordByWordTranslationLang value needs its own column name here.
        val column = when (wordByWordTranslationLang) {
            WordByWordTranslationLang.ENGLISH -> "eng"
            WordByWordTranslationLang.INDONESIA -> "ind"
        }
        val instance = QuranDatabaseHelper.instance ?: run {
            val h = QuranDatabaseHelper(context)
            QuranDatabaseHelper.instance = h
            h
        }
        val database = instance.writableDatabase
        // Ordering by sura, aya, then word keeps the words of each ayah in reading order.
        val cursor = database.query(
            "byword",
            arrayOf("sura", "aya", "ar", column),
            "juz = ?",
            arrayOf("${juz.number}"),
            null, null,
            "sura, aya, word ASC"
        )
        val words = ArrayList<WordByWord>()
        cursor.use { c ->
            while (c.moveToNext()) {
                words.add(mapRow(c))
            }
        }
        // groupBy keeps keys in the order first seen, so groups follow the query order. Every
        // word's ayah number must be among the ayahs loaded above, or the !! throws
        // NullPointerException.
        words.groupBy { it.ayahNumber }
            .map {
                AyahWordByWordGroup(rows[it.key]?.get(0)!!, it.value)
            }
    }

    suspend fun listAyatWordByWordBySurat(
        surat: Surat,
        wordByWordTranslationLang: WordByWordTranslationLang
    ): List<AyahWordByWordGroup> = withContext(Dispatchers.IO) {
        val rows = dao.listAyahsBySurat(
            surat,
            ArabicType.INDOPAK,
            TranslationLang.ENGLISH,
            TransliterationType.KEMENAG
        ).groupBy { it.ayahNumber }

        val column = when (wordByWordTranslationLang) {
            WordByWordTranslationLang.ENGLISH -> "eng"
            WordByWordTranslationLang.INDONESIA -> "ind"
        }
        val instance = QuranDatabaseHelper.instance ?: run {
            val h = QuranDatabaseHelper(context)
            QuranDatabaseHelper.instance = h
            h
        }
        val database = instance.writableDatabase
        val cursor = database.query(
            "byword",
            arrayOf("sura", "aya", "ar", column),
            "sura = ?",
            arrayOf("${surat.number}"),
            null, null,
            "sura, aya, word ASC"
        )
        val words = ArrayList<WordByWord>()
        cursor.use { c ->
            while (c.moveToNext()) {
                words.add(mapRow(c))
            }
        }
        // Same grouping and the same precondition as the juz variant.
        words.groupBy { it.ayahNumber }
         .map {
             AyahWordByWordGroup(rows[it.key]?.get(0)!!, it.value)
         }
    }
}

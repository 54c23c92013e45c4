package com.zenvavio.quran.module.quran.repository.impl

import android.content.Context
import com.zenvavio.quran.kotlin.domain.TranslationLang
import database.QuranDatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Surat

class SuratRepositoryImpl(private val context: Context) {
    /**
     * Runs on the IO dispatcher so the query never blocks the caller's thread.
     */
    suspend fun getSurat(suratNumber: Int, translationLang: TranslationLang): Surat = withContext(Dispatchers.IO) {
        val phoneticColumn = getPhoneticLang(translationLang)
        val translationColumn = getLangCode(translationLang)

        // Reuses the shared helper, creating and storing it on first use so later calls share one
        // instance.
        val instance = QuranDatabaseHelper.instance ?: run {
            val h = QuranDatabaseHelper(context)
            QuranDatabaseHelper.instance = h
            h
        }
        val database = instance.writableDatabase
        // Positions 0 to 4 follow this projection, and the index reads below depend on it. `count`
        // is quoted because COUNT is also an SQL function name.
        val cursor = database.query(
            "sura",
            arrayOf("sura", "ar", phoneticColumn, translationColumn, "`count`"),
            "sura = ?",
            arrayOf("$suratNumber"),
            null, null, null
        )
        cursor.use { c ->
            if (c.moveToFirst()) {
                // Only the first matching row is used. Returning from inside use still closes the
                // cursor.
                return@withContext Surat(
                    number = c.getInt(0),
                    totalAyah = c.getInt(4),
                    nameTransliteration = c.getString(2).trim(),
                    nameArabic = c.getString(1),
                    nameTranslation = c.getString(3).trim()
                )
            }
            // Reached when no row has this sura number.
            throw Exception("Surat not found")
        }
    }

    suspend fun listSurat(translationLang: TranslationLang): List<Surat> = withContext(Dispatchers.IO) {
        val phoneticColumn = getPhoneticLang(translationLang)
        val translationColumn = getLangCode(translationLang)

        val instance = QuranDatabaseHelper.instance ?: run {
            val h = QuranDatabaseHelper(context)
            QuranDatabaseHelper.instance = h
            h
        }
        val database = instance.writableDatabase
        // Rows come back ordered by _id, not by the sura column.
        val cursor = database.query(
            "sura",
            arrayOf("sura", "ar", phoneticColumn, translationColumn, "`count`"),
            null, null, null, null,
            "_id"
        )
        cursor.use { c ->
            val result = mutableListOf<Surat>()
            while (c.moveToNext()) {
                result.add(
                    Surat(
                        number = c.getInt(0),
                        totalAyah = c.getInt(4),
                        nameTransliteration = c.getString(2).trim(),
                        nameArabic = c.getString(1),
                        nameTranslation = c.getString(3).trim()
                    )
                )
            }
            result
        }
    }
}

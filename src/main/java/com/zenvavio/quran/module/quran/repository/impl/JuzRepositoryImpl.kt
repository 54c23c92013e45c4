/*
 * Loads juz records from the shared Quran database, each joined with the name of its starting
 * sura. getSuraNameColumn picks the name column from the device's first locale. getJuz and listJuz
 * splice that column into their SELECT and run it through QuranDatabaseHelper. Both then map each
 * row with mapJuz, which reads by position.
 */
package com.zenvavio.quran.module.quran.repository.impl

import android.content.Context
import android.database.Cursor
import androidx.core.os.LocaleListCompat
import app.quran.Juz
import com.zenvavio.quran.module.quran.repository.ItemDoesntExistException
import database.QuranDatabaseHelper

class JuzRepositoryImpl(private val context: Context) {

    /**
     * Reads columns by index, so it must match the SELECT order in getJuz and listJuz. The Juz
     * constructor takes the sura name second, not in query order.
     */
    private fun mapJuz(c: Cursor): Juz {
        val number = c.getInt(0)
        // The sura column is read but not used
        c.getInt(1)
        val verse = c.getInt(2)
        val arabic = c.getString(3)
        val phonetic = c.getString(4)
        val suraName = c.getString(5)
        val startAyah = c.getInt(6)
        val endAyah = c.getInt(7)
        return Juz(number, suraName, verse, arabic, phonetic, startAyah, endAyah)
    }

    // Arabic locales get the Arabic surat name, all others the Indonesian transliteration
    fun getSuraNameColumn(): String {
        // get(0) is null when the locale list is empty; that case falls through to the phonetic
        // column.
        val defaultLanguage = LocaleListCompat.wrap(context.resources.configuration.locales).get(0)
        // The result is concatenated into SQL text rather than bound, so it must stay one of these
        // two fixed column names.
        return if (defaultLanguage?.language == "ar") "s.ar" else "s.phonetic_ind"
    }

    fun getJuz(number: Int): Juz {
        val suraColumn = getSuraNameColumn()
        val instance = QuranDatabaseHelper.getInstance(context)
        // An implicit join: each juz row is matched to its sura row, which supplies the sura name
        // column.
        val sql = "SELECT j.number, j.sura, j.verse, j.arabic, j.phonetic, " +
            suraColumn +
            ", j.start_ayah, j.end_ayah FROM juz AS j, sura AS s WHERE j.sura = s.sura AND j.number = ?"
        val database = instance.writableDatabase
        // The juz number is bound as a string argument, so it never becomes part of the SQL text.
        val cursor = database.rawQuery(sql, arrayOf("$number"))
        cursor.use { c ->
            if (c.moveToFirst()) {
                return mapJuz(c)
            } else {
                throw ItemDoesntExistException()
            }
        }
    }

    fun listJuz(): List<Juz> {
        val suraColumn = getSuraNameColumn()
        val instance = QuranDatabaseHelper.getInstance(context)
        val sql =
            "SELECT j.number, j.sura, j.verse, j.arabic, j.phonetic, $suraColumn, j.start_ayah, j.end_ayah FROM juz AS j, sura AS s WHERE j.sura = s.sura"
        val database = instance.writableDatabase
        val cursor = database.rawQuery(sql, null)
        cursor.use { c ->
            val result = mutableListOf<Juz>()
            while (c.moveToNext()) {
                result.add(mapJuz(c))
            }
            return result
        }
    }
}

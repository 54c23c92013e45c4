package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The Quran text database (tables sura, alquran, juz, byword, db_version). Its file is the bundled
 * assets/quran.db, which QuranHomeActivity copies over it when db_version is missing or old.
 */
class QuranDatabaseHelper(val context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        const val DATABASE_NAME = "quran.db"

        @JvmStatic
        var instance: QuranDatabaseHelper? = null

        /** The shared helper, created on first use under a lock so two threads cannot each create one. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): QuranDatabaseHelper =
            instance ?: QuranDatabaseHelper(context).also { instance = it }
    }
}

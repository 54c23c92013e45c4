/*
 * Room calls onCreate only when it first creates the database file, so this row exists from a
 * fresh install onward, while upgrades through migrations do not run it.
 */
package app.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

// Seeds the default azaan row when the database is created
class AzaanSeedCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        val azaan = ContentValues().apply {
            put("id", 1)
            put("name", "Mishary Rashid")
            put("url", "")
            put("regular_file_name", "azan_mishaari.mp3")
            put("fajr_file_name", "azan_mishaari_fajr.mp3")
        }
        // CONFLICT_REPLACE overwrites any existing row with id 1 instead of failing the insert.
        db.insert("azaan", SQLiteDatabase.CONFLICT_REPLACE, azaan)
    }
}

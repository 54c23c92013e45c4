/*
 * Room schema steps picked by variant: variant 0 overrides the SupportSQLiteDatabase overload,
 * variants 1 and 2 the SQLiteConnection overload, and each overload hands every other variant to
 * the base Migration.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.execSQL

// variant 0 creates the custom azaan table; variants 1 and 2 migrate the recitation and translation tables
class VersionedMigration(
    startVersion: Int,
    endVersion: Int,
    val variant: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets this run against a database that already has the table without
        // failing.
        if (variant == 0) db.execSQL("CREATE TABLE IF NOT EXISTS `custom_azaan` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT,\n    `name` TEXT,\n    `regular_file_name` TEXT,\n    `fajr_file_name` TEXT\n)")
        else super.migrate(db)
    }

    override fun migrate(connection: SQLiteConnection) {
        when (variant) {
            // ADD COLUMN with NOT NULL needs a default; existing rows get false, which SQLite
            // stores as 0.
            1 -> connection.execSQL("ALTER TABLE `DownloadedRecitations` ADD COLUMN `hash_verified` INTEGER NOT NULL DEFAULT false")
            2 -> {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedTranslations` (`translation_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `content` TEXT NOT NULL, `footnotes` TEXT NOT NULL, PRIMARY KEY(`translation_id`, `index`))")
                // The unique index rejects a second row with the same translation_id, surat_number
                // and ayat_number even when index differs.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadedTranslations_translation_id_surat_number_ayat_number` ON `DownloadedTranslations` (`translation_id`, `surat_number`, `ayat_number`)")
            }
            else -> super.migrate(connection)
        }
    }
}

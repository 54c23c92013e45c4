package app.database

// variant 0 creates the custom azaan table; variants 1 and 2 migrate the recitation and translation tables
class VersionedMigration(
    startVersion: Int,
    endVersion: Int,
    val variant: Int
) : f5.a_2(startVersion, endVersion) {
    /**
     * Only variant 0 handles this overload. IF NOT EXISTS lets the statement run again without
     * failing when `custom_azaan` already exists.
     */
    override fun b(database: m5.a_2) {
        if (variant == 0) database.k("CREATE TABLE IF NOT EXISTS `custom_azaan` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT,\n    `name` TEXT,\n    `regular_file_name` TEXT,\n    `fajr_file_name` TEXT\n)")
        else super.b(database)
    }

    override fun a(connection: l5.a_2) {
        when (variant) {
            // SQLite needs a DEFAULT for an added NOT NULL column, so existing rows receive false
            // (0).
            1 -> ck.b_2.t(connection, "ALTER TABLE `DownloadedRecitations` ADD COLUMN `hash_verified` INTEGER NOT NULL DEFAULT false")
            2 -> {
                ck.b_2.t(connection, "CREATE TABLE IF NOT EXISTS `DownloadedTranslations` (`translation_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `surat_number` INTEGER NOT NULL, `ayat_number` INTEGER NOT NULL, `content` TEXT NOT NULL, `footnotes` TEXT NOT NULL, PRIMARY KEY(`translation_id`, `index`))")
                // Runs after the table exists and allows one row per translation, surah and ayah,
                // alongside the primary key.
                ck.b_2.t(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadedTranslations_translation_id_surat_number_ayat_number` ON `DownloadedTranslations` (`translation_id`, `surat_number`, `ayat_number`)")
            }
            else -> super.a(connection)
        }
    }
}

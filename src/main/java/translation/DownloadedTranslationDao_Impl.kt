/*
 * Runs each translation query as SQL on a connection from performSuspending: reads are flagged
 * read-only, and writes are flagged to run in a transaction. Ayah rows live in
 * DownloadedTranslations, keyed by translation id and index. insertAll mirrors each row's id,
 * index and text into DownloadedTranslationsFts, where the index is stored as text.
 * deleteTranslation clears both tables, so search, which reads only the full-text table, finds
 * what the main table holds.
 */
package translation

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import entity.TranslationAyah

/**
 * Implementation of DownloadedTranslationDao over the Room database, in the form Room generates.
 * Each ayah is also written to the full-text table DownloadedTranslationsFts, which search reads.
 */
class DownloadedTranslationDao_Impl(private val __db: RoomDatabase) : DownloadedTranslationDao {

    /**
     * Full-text MATCH on the content, limited to one translation. The index column is text, so
     * rows are ordered by its numeric value (10 after 9, not after 1) and each value is parsed
     * back to Int. No match gives an empty list.
     */
    override suspend fun search(translationId: String, query: String): List<Int> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT `index` FROM DownloadedTranslationsFts WHERE translation_id = ? AND content MATCH ? ORDER BY CAST(`index` AS INTEGER)").use { statement ->
            statement.bindText(1, translationId)
            statement.bindText(2, query)
            val result = ArrayList<Int>()
            while (statement.step()) result.add(statement.getText(0).toInt())
            result
        }
    }

    override suspend fun isDownloaded(translationId: String): Boolean = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT EXISTS(SELECT * FROM DownloadedTranslations WHERE translation_id = ?)").use { statement ->
            statement.bindText(1, translationId)
            // EXISTS yields one row holding 1 or 0; a step that yields no row also counts as not
            // downloaded.
            statement.step() && statement.getLong(0) != 0L
        }
    }

    /**
     * Returns the stored ayahs of one translation among the given indexes, in the order SQLite
     * returns them rather than the order of ayatIndexes. Indexes with no row are skipped, and an
     * empty list runs no query and returns an empty list.
     */
    override suspend fun getTranslations(translationId: String, ayatIndexes: List<Int>): List<TranslationAyah> = performSuspending(__db, true, false) { connection ->
        val result = ArrayList<TranslationAyah>()
        // Chunks keep each query within SQLite's limit of bound parameters.
        ayatIndexes.chunked(900).forEach { chunk ->
            val sql = "SELECT * FROM DownloadedTranslations WHERE translation_id = ? AND `index` IN (" + chunk.joinToString(",") { "?" } + ")"
            // For 2000 indexes this runs three queries, with 900, 900 and 200 placeholders after
            // the translation id.
            connection.prepare(sql).use { statement ->
                statement.bindText(1, translationId)
                // Parameter 1 holds the translation id, so the chunk's indexes bind from position
                // 2 on.
                chunk.forEachIndexed { position, index -> statement.bindLong(position + 2, index.toLong()) }
                // Column positions are looked up by name once per statement; a missing column
                // throws.
                val id = getColumnIndexOrThrow(statement, "translation_id")
                val index = getColumnIndexOrThrow(statement, "index")
                val surat = getColumnIndexOrThrow(statement, "surat_number")
                val ayat = getColumnIndexOrThrow(statement, "ayat_number")
                val content = getColumnIndexOrThrow(statement, "content")
                val footnotes = getColumnIndexOrThrow(statement, "footnotes")
                while (statement.step()) {
                    result.add(
                        TranslationAyah(
                            statement.getText(id),
                            statement.getLong(index).toInt(),
                            statement.getLong(surat).toInt(),
                            statement.getLong(ayat).toInt(),
                            statement.getText(content),
                            statement.getText(footnotes),
                        ),
                    )
                }
            }
        }
        result
    }

    /**
     * Lists each translation id once, in alphabetical order; the list is empty when nothing is
     * downloaded.
     */
    override suspend fun getDownloadedTranslationIds(): List<String> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT DISTINCT translation_id FROM DownloadedTranslations ORDER BY translation_id").use { statement ->
            val result = ArrayList<String>()
            while (statement.step()) result.add(statement.getText(0))
            result
        }
    }

    /**
     * Upserts every ayah in one transaction. The main row is replaced by its key, and the
     * full-text rows of an ayah already stored are deleted before the new one is inserted, so a
     * repeated insert doesn't add a second full-text row for that ayah.
     */
    override suspend fun insertAll(translations: List<TranslationAyah>) = performSuspending(__db, false, true) { connection ->
        translations.forEach { ayah ->
            // Only a row already stored has full-text rows to drop before they are written again.
            val stored = connection.prepare("SELECT EXISTS(SELECT * FROM DownloadedTranslations WHERE translation_id = ? AND `index` = ?)").use { statement ->
                statement.bindText(1, ayah.translationId)
                statement.bindLong(2, ayah.translationIndex.toLong())
                statement.step() && statement.getLong(0) != 0L
            }
            // The existence check has to run before this statement, because afterwards the row
            // always exists.
            connection.prepare("INSERT OR REPLACE INTO `DownloadedTranslations` (`translation_id`,`index`,`surat_number`,`ayat_number`,`content`,`footnotes`) VALUES (?,?,?,?,?,?)").use { statement ->
                statement.bindText(1, ayah.translationId)
                statement.bindLong(2, ayah.translationIndex.toLong())
                statement.bindLong(3, ayah.sura.toLong())
                statement.bindLong(4, ayah.aya.toLong())
                statement.bindText(5, ayah.translation)
                statement.bindText(6, ayah.footnotes)
                statement.step()
            }
            // The full-text index column holds text, so here and at the insert below the index is
            // bound as a string.
            if (stored) connection.prepare("DELETE FROM `DownloadedTranslationsFts` WHERE `translation_id` = ? AND `index` = ?").use { statement ->
                statement.bindText(1, ayah.translationId)
                statement.bindText(2, ayah.translationIndex.toString())
                statement.step()
            }
            connection.prepare("INSERT INTO `DownloadedTranslationsFts` (`translation_id`,`index`,`content`) VALUES (?,?,?)").use { statement ->
                statement.bindText(1, ayah.translationId)
                statement.bindText(2, ayah.translationIndex.toString())
                statement.bindText(3, ayah.translation)
                statement.step()
            }
        }
    }

    /**
     * Removes a translation from both tables in one transaction; the trailing Unit gives the block
     * the Unit result the interface declares.
     */
    override suspend fun deleteTranslation(translationId: String) = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM DownloadedTranslations WHERE translation_id = ?").use { statement ->
            statement.bindText(1, translationId)
            statement.step()
        }
        connection.prepare("DELETE FROM DownloadedTranslationsFts WHERE translation_id = ?").use { statement ->
            statement.bindText(1, translationId)
            statement.step()
        }
        Unit
    }
}

/*
 * Maps an integer argument and a variant number to one database operation: invoke casts the value
 * it receives to a_2 and passes it, with argument, to one of four private helpers. Each helper
 * builds a statement from fixed SQL, gives it argument as the single ? value, turns rows into
 * entities and closes the statement in a finally block, so it is closed even when reading throws.
 * Nothing is kept between calls besides the two constructor values.
 */
package app.database

import app.database.download.DownloadedRecitation
import app.reciter.Reciter
import com.zenvavio.prayertime.module.notification.entity.Azaan
import h5.g_2
import l5.a_2

// variant selects which query runs with the given argument
class QueryFunction(
    val argument: Int,
    val variant: Int
) : kl.l {
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            // Variants 0 and 1 run the same azaan lookup.
            0 -> getAzaanById(argument, value as a_2)
            1 -> getAzaanById(argument, value as a_2)
            2 -> getDownloadedRecitationsDao(argument, value as a_2)
            3 -> deleteAllDownloadsForReciter(argument, value as a_2)
            4 -> getReciter(argument, value as a_2)
            else -> {
                value as Int
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $argument.")
            }
        }
    }

    companion object {
        /**
         * Returns null when no azaan row has this id; every column is checked for SQL NULL, so a
         * NULL name or url stays null on the Azaan instead of failing.
         */
        private fun getAzaanById(id: Int, db: a_2): Azaan? {
            val statement = db.f0("SELECT * FROM azaan WHERE id = ?")
            return try {
                statement.d(1, id.toLong())
                val columnIdIndex = g_2.i(statement, "id")
                val columnNameIndex = g_2.i(statement, "name")
                val columnUrlIndex = g_2.i(statement, "url")
                val columnRegularFileNameIndex = g_2.i(statement, "regular_file_name")
                val columnFajrFileNameIndex = g_2.i(statement, "fajr_file_name")
                val columnSizeIndex = g_2.i(statement, "size")
                // An if rather than a loop, so at most one row becomes an Azaan.
                if (statement.Y()) {
                    Azaan().also { entity ->
                        entity.id = if (statement.isNull(columnIdIndex)) null else statement.getLong(columnIdIndex).toInt()
                        entity.name = if (statement.isNull(columnNameIndex)) null else statement.M(columnNameIndex)
                        entity.url = if (statement.isNull(columnUrlIndex)) null else statement.M(columnUrlIndex)
                        entity.regularFileName = if (statement.isNull(columnRegularFileNameIndex)) null else statement.M(columnRegularFileNameIndex)
                        entity.fajrFileName = if (statement.isNull(columnFajrFileNameIndex)) null else statement.M(columnFajrFileNameIndex)
                        entity.size = if (statement.isNull(columnSizeIndex)) null else statement.M(columnSizeIndex)
                    }
                } else null
            } finally {
                statement.close()
            }
        }

        /**
         * Unlike getAzaanById, a missing row raises IllegalStateException through error(), and
         * columns are read without NULL checks.
         */
        private fun getReciter(id: Int, db: a_2): Reciter {
            val statement = db.f0("SELECT * FROM Reciters WHERE id = ?")
            return try {
                statement.d(1, id.toLong())
                val columnIdIndex = g_2.i(statement, "id")
                val columnNameIndex = g_2.i(statement, "name")
                val columnCodeIndex = g_2.i(statement, "code")
                val columnUrlIndex = g_2.i(statement, "url")
                if (statement.Y()) {
                    val tmpId = statement.getLong(columnIdIndex).toInt()
                    val tmpName = statement.M(columnNameIndex)
                    val tmpCode = statement.M(columnCodeIndex)
                    val tmpUrl = statement.M(columnUrlIndex)
                    Reciter(id = tmpId, name = tmpName, code = tmpCode, url = tmpUrl)
                } else error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.zenvavio.quran.module.rennevex.entity.Reciter>.")
            } finally {
                statement.close()
            }
        }

        /**
         * Returns nothing; the value of statement.Y() is discarded, so callers get no count of
         * deleted rows.
         */
        private fun deleteAllDownloadsForReciter(reciterId: Int, db: a_2) {
            val statement = db.f0("DELETE FROM DownloadedRecitations WHERE reciter_id = ?")
            try {
                statement.d(1, reciterId.toLong())
                statement.Y()
            } finally {
                statement.close()
            }
        }

        /**
         * Builds one DownloadedRecitation per surat_number that has rows for the reciter, or an
         * empty list when there are none. COALESCE turns an all-NULL size sum into 0: rows for
         * surat 2 with sizes 100 and 250 plus one surat 3 row with NULL size give (2, 350, 2) and
         * (3, 0, 1).
         */
        private fun getDownloadedRecitationsDao(reciterId: Int, db: a_2): List<DownloadedRecitation> {
            val statement = db.f0("SELECT surat_number, COUNT(*) as count, COALESCE(SUM(size), 0) as total_size FROM DownloadedRecitations WHERE reciter_id = ? GROUP BY surat_number")
            return try {
                statement.d(1, reciterId.toLong())
                ArrayList<DownloadedRecitation>().apply {
                    while (statement.Y()) {
                        // Columns are read by position in SELECT order, while the constructor
                        // takes totalSize before count.
                        val suratNumber = statement.getLong(0).toInt()
                        val count = statement.getLong(1).toInt()
                        val totalSize = statement.getLong(2)
                        add(DownloadedRecitation(suratNumber, totalSize, count))
                    }
                }
            } finally {
                statement.close()
            }
        }
    }
}

/*
 * Loads at most one DownloadedRecitations row matching a reciter, surat and ayat, and maps its
 * columns into a DownloadedRecitation. The statement is prepared, bound, read and closed within
 * one call, so nothing stays open on the connection afterwards. It returns null when no row
 * matches.
 */
package app.database.download

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import quran.recitation.DownloadedRecitation

class DownloadedRecitationQuery(val reciterId: Int, val suratNumber: Int, val ayatNumber: Int) : (SQLiteConnection) -> DownloadedRecitation? {

    override fun invoke(connection: SQLiteConnection): DownloadedRecitation? {
        val sql = "SELECT * FROM DownloadedRecitations WHERE reciter_id = ? AND surat_number = ? AND ayat_number = ?"

        // The finally block closes this statement on every path, including when a bind or a column
        // lookup throws.
        val statement = connection.prepare(sql)
        try {
            // Bind indices are 1-based and follow the order of the ? placeholders in the SQL.
            statement.bindLong(1, reciterId.toLong())
            statement.bindLong(2, suratNumber.toLong())
            statement.bindLong(3, ayatNumber.toLong())

            // Indices are resolved by column name before stepping, so the mapping survives column
            // reordering; a missing column throws instead of reading the wrong data.
            val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _columnIndexOfReciterId = getColumnIndexOrThrow(statement, "reciter_id")
            val _columnIndexOfSuratNumber = getColumnIndexOrThrow(statement, "surat_number")
            val _columnIndexOfAyatNumber = getColumnIndexOrThrow(statement, "ayat_number")
            val _columnIndexOfSize = getColumnIndexOrThrow(statement, "size")
            val _columnIndexOfHashVerified = getColumnIndexOrThrow(statement, "hash_verified")


            // Only the first row is read; any further matches are ignored.
            return if (statement.step()) {
                val _tmpId: Int = statement.getLong(_columnIndexOfId).toInt()
                val _tmpReciterId: Int = statement.getLong(_columnIndexOfReciterId).toInt()
                val _tmpSuratNumber: Int = statement.getLong(_columnIndexOfSuratNumber).toInt()
                val _tmpAyatNumber: Int = statement.getLong(_columnIndexOfAyatNumber).toInt()
                val _tmpSize: Long = statement.getLong(_columnIndexOfSize)
                // Any nonzero stored value maps to true, so both 1 and 5 read as verified.
                val _tmpHashVerified: Boolean = statement.getLong(_columnIndexOfHashVerified).toInt() != 0

                DownloadedRecitation(_tmpId, _tmpReciterId, _tmpSuratNumber, _tmpAyatNumber, _tmpSize, _tmpHashVerified)
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }
}

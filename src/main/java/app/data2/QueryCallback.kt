/*
 * Runs one of four fixed SQL statements on the connection passed to invoke, binding surahNumber to
 * position 1 and ayahNumber to position 2. The return type follows kind: 0 gives a list of
 * Bookmark ordered by timestamp descending, 1 a Boolean, 2 p_2.a after a delete, and any other
 * value an Int count. Callers must therefore cast the result to match the kind they built.
 */
package app.data2

import app.bookmark.Bookmark

import h5.g_2

import kl.l

import l5.a_2

import wk.p_2

/** For the recitation queries the two numbers are the reciter id and the surah number. */
class QueryCallback(
    @JvmField val surahNumber: Int,
    @JvmField val ayahNumber: Int,
    @JvmField val kind: Int,
) : l {
    override fun invoke(connection: Any?): Any = when (kind) {
        // Bookmarks of one verse.
        0 -> (connection as a_2).f0("SELECT * FROM Bookmarks WHERE surat_number = ? AND ayat_number = ? ORDER BY timestamp DESC").use { statement ->
            ArrayList<Bookmark>().also { list ->
                statement.d(1, surahNumber.toLong())
                statement.d(2, ayahNumber.toLong())
                // Columns are found by name, since SELECT * fixes no order.
                val idIndex = g_2.i(statement, "id")
                val suratNumberIndex = g_2.i(statement, "surat_number")
                val ayatNumberIndex = g_2.i(statement, "ayat_number")
                val folderIdIndex = g_2.i(statement, "folder_id")
                val timestampIndex = g_2.i(statement, "timestamp")
                while (statement.Y()) {
                    list.add(
                        Bookmark(
                            statement.M(idIndex),
                            statement.M(folderIdIndex),
                            statement.getLong(suratNumberIndex).toInt(),
                            statement.getLong(ayatNumberIndex).toInt(),
                            statement.getLong(timestampIndex),
                        ),
                    )
                }
            }
        }
        // Existence check.
        1 -> (connection as a_2).f0("SELECT EXISTS(SELECT * FROM Bookmarks WHERE surat_number = ? AND ayat_number = ?)").use { statement ->
            statement.d(1, surahNumber.toLong())
            statement.d(2, ayahNumber.toLong())
            // EXISTS gives 0 or 1, and if no row is produced the answer is false.
            if (statement.Y()) statement.getLong(0).toInt() != 0 else false
        }
        // Downloaded recitations.
        2 -> {
            (connection as a_2).f0("DELETE FROM DownloadedRecitations WHERE reciter_id = ? AND surat_number = ?").use { statement ->
                statement.d(1, surahNumber.toLong())
                statement.d(2, ayahNumber.toLong())
                // The DELETE is driven by the same Y call as the queries, and its result is
                // dropped.
                statement.Y()
            }
            p_2.a
        }
        else -> (connection as a_2).f0("SELECT COUNT(*) FROM DownloadedRecitations WHERE reciter_id = ? AND surat_number = ?").use { statement ->
            statement.d(1, surahNumber.toLong())
            statement.d(2, ayahNumber.toLong())
            // The count is narrowed to Int, and a missing row counts as 0.
            if (statement.Y()) statement.getLong(0).toInt() else 0
        }
    }
}

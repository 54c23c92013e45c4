/*
 * Runs the bookmark queries on the Room connection. Each call goes through performSuspending,
 * whose flags say whether it is read-only and whether it runs in a transaction. Writes run in a
 * transaction; reads are read-only and run outside one. Every list query turns its rows into
 * Bookmark objects through the shared readAll.
 */
package bookmark

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.data2.BookmarkDao
import com.zenvavio.quran.module.bookmark.entity.Bookmark

/** Implementation of BookmarkDao over the Room database, in the form Room generates. */
class BookmarkDao_Impl(private val __db: RoomDatabase) : BookmarkDao {

    /**
     * INSERT OR REPLACE makes a second insert with the same id overwrite the stored row, so insert
     * also serves as an update.
     */
    override suspend fun insert(bookmark: Bookmark) = performSuspending(__db, false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO `Bookmarks` (`id`,`surat_number`,`ayat_number`,`folder_id`,`timestamp`) VALUES (?,?,?,?,?)").use { statement ->
            statement.bindText(1, bookmark.id)
            // The Int numbers are widened because SQLite statements bind integers as 64-bit longs.
            statement.bindLong(2, bookmark.suratNumber.toLong())
            statement.bindLong(3, bookmark.ayatNumber.toLong())
            statement.bindText(4, bookmark.folderId)
            statement.bindLong(5, bookmark.timestamp)
            statement.step()
        }
        Unit
    }

    /**
     * Only the id is matched, so the bookmark's other fields do not affect what is removed.
     */
    override suspend fun delete(bookmark: Bookmark) = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM `Bookmarks` WHERE `id` = ?").use { statement ->
            statement.bindText(1, bookmark.id)
            statement.step()
        }
        Unit
    }

    override suspend fun getAll(): List<Bookmark> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM Bookmarks ORDER BY timestamp ASC").use { readAll(it) }
    }

    override suspend fun getByFolderId(folderId: String): List<Bookmark> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM Bookmarks WHERE folder_id = ? ORDER BY timestamp ASC").use { statement ->
            statement.bindText(1, folderId)
            readAll(statement)
        }
    }

    /**
     * Newest first here, unlike getAll and getByFolderId, which sort oldest first.
     */
    override suspend fun getBookmarks(suratNumber: Int, ayatNumber: Int): List<Bookmark> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM Bookmarks WHERE surat_number = ? AND ayat_number = ? ORDER BY timestamp DESC").use { statement ->
            statement.bindLong(1, suratNumber.toLong())
            statement.bindLong(2, ayatNumber.toLong())
            readAll(statement)
        }
    }

    override suspend fun isBookmarked(suratNumber: Int, ayatNumber: Int): Boolean = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT EXISTS(SELECT * FROM Bookmarks WHERE surat_number = ? AND ayat_number = ?)").use { statement ->
            statement.bindLong(1, suratNumber.toLong())
            statement.bindLong(2, ayatNumber.toLong())
            // EXISTS yields exactly one row holding 0 or 1. If step finds no row, the result is
            // false.
            statement.step() && statement.getLong(0) != 0L
        }
    }

    override suspend fun deleteAll() = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM Bookmarks").use { it.step() }
        Unit
    }

    /**
     * Column indexes are looked up by name once per query, because SELECT * does not fix their
     * order; a missing column throws before any row is read.
     */
    private fun readAll(statement: SQLiteStatement): List<Bookmark> {
        val id = getColumnIndexOrThrow(statement, "id")
        val suratNumber = getColumnIndexOrThrow(statement, "surat_number")
        val ayatNumber = getColumnIndexOrThrow(statement, "ayat_number")
        val folderId = getColumnIndexOrThrow(statement, "folder_id")
        val timestamp = getColumnIndexOrThrow(statement, "timestamp")
        val result = ArrayList<Bookmark>()
        while (statement.step()) {
            // The constructor takes folderId second, ahead of the surat and ayat numbers, which
            // differs from the table's column order.
            result.add(
                Bookmark(
                    statement.getText(id),
                    statement.getText(folderId),
                    statement.getLong(suratNumber).toInt(),
                    statement.getLong(ayatNumber).toInt(),
                    statement.getLong(timestamp),
                ),
            )
        }
        // The list is empty when no row matched.
        return result
    }
}

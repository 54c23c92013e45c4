/*
 * Runs the bookmark-folder queries on the Room connection. Writes use performSuspending in a
 * transaction, and simple reads run read-only outside one. loadBookmarksByFolders also reads the
 * Bookmarks table and pairs each folder with its bookmarks. Folder rows are turned into
 * BookmarkFolder objects by the shared readAll.
 */
package bookmark

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.zenvavio.quran.module.bookmark.entity.Bookmark
import com.zenvavio.quran.module.bookmark.entity.BookmarkFolder

/** Implementation of BookmarkFolderDao over the Room database, in the form Room generates. */
class BookmarkFolderDao_Impl(private val __db: RoomDatabase) : BookmarkFolderDao {

    override suspend fun insert(folder: BookmarkFolder) = performSuspending(__db, false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO `BookmarkFolders` (`id`,`name`,`timestamp`) VALUES (?,?,?)").use { statement ->
            statement.bindText(1, folder.id)
            statement.bindText(2, folder.name)
            statement.bindLong(3, folder.timestamp)
            statement.step()
        }
        Unit
    }

    /**
     * The id is written back to itself and also used to find the row, so only name and timestamp
     * change. If no row has that id, nothing changes and nothing fails. OR ABORT cancels the
     * statement on a constraint conflict.
     */
    override suspend fun update(folder: BookmarkFolder) = performSuspending(__db, false, true) { connection ->
        connection.prepare("UPDATE OR ABORT `BookmarkFolders` SET `id` = ?,`name` = ?,`timestamp` = ? WHERE `id` = ?").use { statement ->
            statement.bindText(1, folder.id)
            statement.bindText(2, folder.name)
            statement.bindLong(3, folder.timestamp)
            statement.bindText(4, folder.id)
            statement.step()
        }
        Unit
    }

    override suspend fun delete(folder: BookmarkFolder) = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM `BookmarkFolders` WHERE `id` = ?").use { statement ->
            statement.bindText(1, folder.id)
            statement.step()
        }
        Unit
    }

    override suspend fun getById(id: String): BookmarkFolder? = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM BookmarkFolders WHERE id = ?").use { statement ->
            statement.bindText(1, id)
            // Returns the first matching folder, or null when none has the id.
            readAll(statement).firstOrNull()
        }
    }

    override suspend fun getAll(): List<BookmarkFolder> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM BookmarkFolders ORDER BY timestamp ASC").use { readAll(it) }
    }

    override suspend fun deleteAll() = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM BookmarkFolders").use { it.step() }
        Unit
    }

    /**
     * Read-only but inside a transaction, so both SELECTs see the same state and a write cannot
     * fall between them.
     */
    override suspend fun loadBookmarksByFolders(): Map<BookmarkFolder, List<Bookmark>> = performSuspending(__db, true, true) { connection ->
        val folders = connection.prepare("SELECT * FROM BookmarkFolders ORDER BY timestamp ASC").use { readAll(it) }
        // The rows are read with the same column handling as BookmarkDao_Impl.readAll, written out
        // here because that helper belongs to the other class.
        val bookmarks = connection.prepare("SELECT * FROM Bookmarks ORDER BY timestamp ASC").use { statement ->
            val id = getColumnIndexOrThrow(statement, "id")
            val suratNumber = getColumnIndexOrThrow(statement, "surat_number")
            val ayatNumber = getColumnIndexOrThrow(statement, "ayat_number")
            val folderId = getColumnIndexOrThrow(statement, "folder_id")
            val timestamp = getColumnIndexOrThrow(statement, "timestamp")
            val result = ArrayList<Bookmark>()
            while (statement.step()) {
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
            // groupBy keeps each folder's bookmarks in their oldest-first order.
            result.groupBy { it.folderId }
        }
        // Folder order is kept from the first query. A folder with no bookmarks maps to an empty
        // list, and bookmarks whose folder_id matches no folder are left out. For example, folders
        // A and B with two bookmarks in A give A to both bookmarks and B to an empty list.
        folders.associateWith { bookmarks[it.id].orEmpty() }
    }

    private fun readAll(statement: SQLiteStatement): List<BookmarkFolder> {
        val id = getColumnIndexOrThrow(statement, "id")
        val name = getColumnIndexOrThrow(statement, "name")
        val timestamp = getColumnIndexOrThrow(statement, "timestamp")
        val result = ArrayList<BookmarkFolder>()
        while (statement.step()) {
            result.add(BookmarkFolder(statement.getText(id), statement.getText(name), statement.getLong(timestamp)))
        }
        return result
    }
}

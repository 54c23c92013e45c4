/*
 * Runs the last-read queries on the Room connection, with writes inside a transaction and reads
 * read-only. The read location is stored as its value text on insert and turned back into a
 * ReadLocation by readAll, so the two conversions must stay in step.
 */
package bookmark

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.zenvavio.quran.module.bookmark.entity.LastRead
import com.zenvavio.quran.module.bookmark.entity.ReadLocation

/** Implementation of LastReadDao over the Room database, in the form Room generates. */
class LastReadDao_Impl(private val __db: RoomDatabase) : LastReadDao {

    /**
     * INSERT OR REPLACE overwrites a mark that has the same id.
     */
    override suspend fun insert(lastRead: LastRead) = performSuspending(__db, false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO `LastRead` (`id`,`surat_number`,`ayat_number`,`read_location`,`timestamp`) VALUES (?,?,?,?,?)").use { statement ->
            statement.bindText(1, lastRead.id)
            statement.bindLong(2, lastRead.suratNumber.toLong())
            statement.bindLong(3, lastRead.ayatNumber.toLong())
            // Stored as its value text; readAll maps that text back through
            // ReadLocation.fromValue.
            statement.bindText(4, lastRead.readLocation.value)
            statement.bindLong(5, lastRead.timestamp)
            statement.step()
        }
        Unit
    }

    /**
     * Matches only the id.
     */
    override suspend fun delete(lastRead: LastRead) = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM `LastRead` WHERE `id` = ?").use { statement ->
            statement.bindText(1, lastRead.id)
            statement.step()
        }
        Unit
    }

    /**
     * Sorting by timestamp and taking one row gives the newest mark; an empty table gives null.
     */
    override suspend fun getLastRead(): LastRead? = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM LastRead ORDER BY timestamp DESC LIMIT 1").use { readAll(it).firstOrNull() }
    }

    override suspend fun getAll(): List<LastRead> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM LastRead ORDER BY timestamp ASC").use { readAll(it) }
    }

    override suspend fun deleteAll() = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM LastRead").use { it.step() }
        Unit
    }

    /**
     * Column indexes are resolved by name before the first step, because SELECT * does not fix
     * their order.
     */
    private fun readAll(statement: SQLiteStatement): List<LastRead> {
        val id = getColumnIndexOrThrow(statement, "id")
        val suratNumber = getColumnIndexOrThrow(statement, "surat_number")
        val ayatNumber = getColumnIndexOrThrow(statement, "ayat_number")
        val readLocation = getColumnIndexOrThrow(statement, "read_location")
        val timestamp = getColumnIndexOrThrow(statement, "timestamp")
        val result = ArrayList<LastRead>()
        while (statement.step()) {
            // This conversion must accept every value text that insert writes.
            result.add(
                LastRead(
                    statement.getText(id),
                    statement.getLong(suratNumber).toInt(),
                    statement.getLong(ayatNumber).toInt(),
                    ReadLocation.Companion.fromValue(statement.getText(readLocation)),
                    statement.getLong(timestamp),
                ),
            )
        }
        return result
    }
}

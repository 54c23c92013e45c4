/*
 * Stores and reads reciters in the Reciters table with Room's suspending helpers. insert uses
 * INSERT OR REPLACE, so a row that clashes on a unique key is replaced. getAll and getById share
 * readAll, which finds each column by name and turns every remaining row into a Reciter.
 */
package recitation

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.database.download.ReciterDao
import app.reciter.Reciter

/** Implementation of ReciterDao over the Room database, in the form Room generates. */
class ReciterDao_Impl(private val __db: RoomDatabase) : ReciterDao {

    override suspend fun insert(reciter: Reciter) = performSuspending(__db, false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO `Reciters` (`id`,`name`,`code`,`url`) VALUES (?,?,?,?)").use { statement ->
            statement.bindLong(1, reciter.id.toLong())
            statement.bindText(2, reciter.name)
            statement.bindText(3, reciter.code)
            statement.bindText(4, reciter.url)
            statement.step()
        }
        Unit
    }

    override suspend fun getAll(): List<Reciter> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM Reciters ORDER BY name ASC").use { readAll(it) }
    }

    override suspend fun getById(id: Int): Reciter? = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM Reciters WHERE id = ?").use { statement ->
            statement.bindLong(1, id.toLong())
            // Returns null when no row has the id; if several rows did, only the first would be
            // returned.
            readAll(statement).firstOrNull()
        }
    }

    /**
     * Column positions are looked up by name and a missing one throws, so SELECT * works whatever
     * the table's column order. The statement must already be bound and not yet stepped.
     */
    private fun readAll(statement: SQLiteStatement): List<Reciter> {
        val id = getColumnIndexOrThrow(statement, "id")
        val name = getColumnIndexOrThrow(statement, "name")
        val code = getColumnIndexOrThrow(statement, "code")
        val url = getColumnIndexOrThrow(statement, "url")
        val result = ArrayList<Reciter>()
        while (statement.step()) {
            result.add(Reciter(statement.getLong(id).toInt(), statement.getText(name), statement.getText(code), statement.getText(url)))
        }
        return result
    }
}

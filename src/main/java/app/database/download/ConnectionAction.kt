/*
 * Runs one database write for a recitation on a given connection, with the operation picked by the
 * type code passed at construction.
 */
package app.database.download

import androidx.sqlite.SQLiteConnection
import app.reciter.DownloadedRecitation

class ConnectionAction(val owner: DownloadManager, val recitation: DownloadedRecitation, val type: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // Only ADD_TYPE calls owner.store.insert; every other type value, not just one separate
        // code, calls owner.queue.delete.
        when (type) {
            ADD_TYPE -> {
                owner.store.insert(connection, recitation)
            }
            else -> {
                owner.queue.delete(connection, recitation)
            }
        }
    }

    companion object {
        const val ADD_TYPE = 0
    }
}

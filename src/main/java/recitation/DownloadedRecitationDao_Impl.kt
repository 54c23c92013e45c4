package recitation

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.database.download.DownloadedRecitationDao
import quran.recitation.DownloadedRecitation

/** Implementation of DownloadedRecitationDao over the Room database, in the form Room generates. */
class DownloadedRecitationDao_Impl(private val __db: RoomDatabase) : DownloadedRecitationDao {

    override suspend fun insert(recitation: DownloadedRecitation) = performSuspending(__db, false, true) { connection ->
        // An id of 0 becomes NULL through nullif, so SQLite assigns the next id.
        connection.prepare("INSERT OR ABORT INTO `DownloadedRecitations` (`id`,`reciter_id`,`surat_number`,`ayat_number`,`size`,`hash_verified`) VALUES (nullif(?, 0),?,?,?,?,?)").use { statement ->
            statement.bindLong(1, recitation.recitationId.toLong())
            statement.bindLong(2, recitation.reciterId.toLong())
            statement.bindLong(3, recitation.suratNumber.toLong())
            statement.bindLong(4, recitation.ayatNumber.toLong())
            statement.bindLong(5, recitation.size)
            statement.bindLong(6, if (recitation.hashVerified) 1L else 0L)
            statement.step()
        }
        Unit
    }

    override suspend fun find(reciterId: Int, suratNumber: Int, ayatNumber: Int): DownloadedRecitation? = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM DownloadedRecitations WHERE reciter_id = ? AND surat_number = ? AND ayat_number = ?").use { statement ->
            statement.bindLong(1, reciterId.toLong())
            statement.bindLong(2, suratNumber.toLong())
            statement.bindLong(3, ayatNumber.toLong())
            val id = getColumnIndexOrThrow(statement, "id")
            val reciter = getColumnIndexOrThrow(statement, "reciter_id")
            val surat = getColumnIndexOrThrow(statement, "surat_number")
            val ayat = getColumnIndexOrThrow(statement, "ayat_number")
            val size = getColumnIndexOrThrow(statement, "size")
            val hashVerified = getColumnIndexOrThrow(statement, "hash_verified")
            if (statement.step()) {
                DownloadedRecitation(
                    statement.getLong(id).toInt(),
                    statement.getLong(reciter).toInt(),
                    statement.getLong(surat).toInt(),
                    statement.getLong(ayat).toInt(),
                    statement.getLong(size),
                    statement.getLong(hashVerified) != 0L,
                )
            } else {
                null
            }
        }
    }

    override suspend fun count(reciterId: Int, suratNumber: Int): Int = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT COUNT(*) FROM DownloadedRecitations WHERE reciter_id = ? AND surat_number = ?").use { statement ->
            statement.bindLong(1, reciterId.toLong())
            statement.bindLong(2, suratNumber.toLong())
            if (statement.step()) statement.getLong(0).toInt() else 0
        }
    }

    override suspend fun deleteByReciterAndSurat(reciterId: Int, suratNumber: Int) = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM DownloadedRecitations WHERE reciter_id = ? AND surat_number = ?").use { statement ->
            statement.bindLong(1, reciterId.toLong())
            statement.bindLong(2, suratNumber.toLong())
            statement.step()
        }
        Unit
    }

    override suspend fun delete(recitation: DownloadedRecitation) = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM DownloadedRecitations WHERE id = ?").use { statement ->
            statement.bindLong(1, recitation.recitationId.toLong())
            statement.step()
        }
        Unit
    }

    override suspend fun deleteAll(reciterId: Int) = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM DownloadedRecitations WHERE reciter_id = ?").use { statement ->
            statement.bindLong(1, reciterId.toLong())
            statement.step()
        }
        Unit
    }

    override suspend fun listSuratSummaries(reciterId: Int): List<app.database.download.DownloadedRecitation> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT surat_number, COUNT(*) as count, COALESCE(SUM(size), 0) as total_size FROM DownloadedRecitations WHERE reciter_id = ? GROUP BY surat_number").use { statement ->
            statement.bindLong(1, reciterId.toLong())
            val result = ArrayList<app.database.download.DownloadedRecitation>()
            while (statement.step()) {
                result.add(app.database.download.DownloadedRecitation(statement.getLong(0).toInt(), statement.getLong(2), statement.getLong(1).toInt()))
            }
            result
        }
    }
}

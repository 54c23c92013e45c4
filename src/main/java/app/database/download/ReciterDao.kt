package app.database.download

import app.reciter.Reciter

/** Room DAO of the reciters (table Reciters). */
interface ReciterDao {
    suspend fun insert(reciter: Reciter)

    /** Every reciter by name. */
    suspend fun getAll(): List<Reciter>

    suspend fun getById(id: Int): Reciter?
}

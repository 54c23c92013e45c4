package bookmark

import com.zenvavio.quran.module.bookmark.entity.LastRead

/** Room DAO of the last-read marks (table LastRead). */
interface LastReadDao {
    suspend fun insert(lastRead: LastRead)

    suspend fun delete(lastRead: LastRead)

    /** The newest mark, or null when nothing was marked. */
    suspend fun getLastRead(): LastRead?

    /** Every mark, oldest first. */
    suspend fun getAll(): List<LastRead>

    suspend fun deleteAll()
}

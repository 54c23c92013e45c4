package revision

import com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision

/** Room DAO of the local changes waiting for sync (table LocalEntityRevisions). */
interface LocalEntityRevisionDao {
    suspend fun insert(revision: LocalEntityRevision)

    suspend fun delete(revision: LocalEntityRevision)

    /** Every change, in the order it was made. */
    suspend fun getAll(): List<LocalEntityRevision>

    suspend fun deleteAll()
}

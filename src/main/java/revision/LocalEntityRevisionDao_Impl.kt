/*
 * Keeps the queue of local changes waiting for sync in the LocalEntityRevisions table. Each row
 * stores an entity name and an action by their enum names, plus the entity as JSON. insert and
 * delete bind a null id as SQL NULL. getAll reads the rows back in id order and rebuilds the enums
 * with valueOf, and deleteAll empties the queue.
 */
package revision

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.zenvavio.quran.module.entitysync.entity.EntityAction
import com.zenvavio.quran.module.entitysync.entity.EntityName
import com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision

/** Implementation of LocalEntityRevisionDao over the Room database, in the form Room generates. */
class LocalEntityRevisionDao_Impl(private val __db: RoomDatabase) : LocalEntityRevisionDao {

    override suspend fun insert(revision: LocalEntityRevision) = performSuspending(__db, false, true) { connection ->
        connection.prepare("INSERT OR ABORT INTO `LocalEntityRevisions` (`id`,`entity_name`,`entity_action`,`entity_json`) VALUES (?,?,?,?)").use { statement ->
            val id = revision.id
            // With INSERT OR ABORT, an id that clashes with an existing row aborts the statement
            // and throws.
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
            // Enums are stored by name, so renaming an EntityName or EntityAction constant makes
            // getAll's valueOf throw on older rows.
            statement.bindText(2, revision.entityName.name)
            statement.bindText(3, revision.entityAction.name)
            statement.bindText(4, revision.entityJson)
            statement.step()
        }
        Unit
    }

    override suspend fun delete(revision: LocalEntityRevision) = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM `LocalEntityRevisions` WHERE `id` = ?").use { statement ->
            val id = revision.id
            // With a null id, the WHERE compares against NULL, which is never true, so no row is
            // deleted.
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
            statement.step()
        }
        Unit
    }

    /**
     * Ordering by id gives the changes in insertion order when ids increase as rows are added.
     */
    override suspend fun getAll(): List<LocalEntityRevision> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM LocalEntityRevisions ORDER BY id ASC").use { statement ->
            val id = getColumnIndexOrThrow(statement, "id")
            val entityName = getColumnIndexOrThrow(statement, "entity_name")
            val entityAction = getColumnIndexOrThrow(statement, "entity_action")
            val entityJson = getColumnIndexOrThrow(statement, "entity_json")
            val result = ArrayList<LocalEntityRevision>()
            while (statement.step()) {
                result.add(
                    LocalEntityRevision(
                        if (statement.isNull(id)) null else statement.getLong(id).toInt(),
                        EntityName.valueOf(statement.getText(entityName)),
                        EntityAction.valueOf(statement.getText(entityAction)),
                        statement.getText(entityJson),
                    ),
                )
            }
            result
        }
    }

    /**
     * Deletes every queued change in one statement, whatever its entity or action.
     */
    override suspend fun deleteAll() = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM LocalEntityRevisions").use { it.step() }
        Unit
    }
}

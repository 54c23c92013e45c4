package syncapi

import com.zenvavio.quran.module.entitysync.backend.EntityRevisionDto
import com.zenvavio.quran.module.entitysync.entity.LocalEntityRevision
import revisionapi.EntityRevisionApi

/**
 * Sends one local change to the sync backend, which numbers it.
 */
class RevisionSender(private val api: EntityRevisionApi) {
    suspend fun send(revision: LocalEntityRevision) {
        api.pushRevision(EntityRevisionDto(0, revision.entityName, revision.entityJson, revision.entityAction))
    }
}

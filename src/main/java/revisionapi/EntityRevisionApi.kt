package revisionapi

import com.zenvavio.quran.module.entitysync.backend.EntityRevisionDto
import com.zenvavio.quran.module.entitysync.backend.EntityRevisionNumberDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The sync backend's revision log of the signed-in user (the bearer token names the user):
 * bookmarks, folders and last read, each change with a revision number the server gives.
 */
interface EntityRevisionApi {
    /** The revisions numbered above [revisionNumber], oldest first. */
    @GET("entity-revisions")
    suspend fun getRevisions(@Query("after") revisionNumber: Int): List<EntityRevisionDto>

    /** The newest revision number the server holds for the user; 0 for none. */
    @GET("entity-revisions/latest")
    suspend fun getLatestRevisionNumber(): EntityRevisionNumberDto

    /** Appends one change; the answer is the number the server gave it. */
    @POST("entity-revisions")
    suspend fun pushRevision(@Body revision: EntityRevisionDto): EntityRevisionNumberDto
}

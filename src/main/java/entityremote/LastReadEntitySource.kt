package entityremote

import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvavio.quran.module.common.backend.ErrorResponse
import com.zenvavio.quran.module.entitysync.backend.EntityRevisionDto
import retrofit2.http.GET

/**
 * The signed-in user's newest last-read revision on the sync backend; 404 when there is none.
 */
interface LastReadEntitySource {
    @GET("entity-revisions/last-read")
    suspend fun fetchRemote(): NetworkResponse<EntityRevisionDto, ErrorResponse>
}

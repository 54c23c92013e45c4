package quran.recitation.backend

import com.zenvavio.quran.module.rennevex.backend.dto.RecitationHash
import retrofit2.http.GET
import retrofit2.http.Path

/** The audio host's hash of one ayat's recitation file (MD5, lowercase hex). */
interface RecitationBackend {
    @GET("hash/{reciter}/{surahNumber}/{ayahNumber}")
    suspend fun getHash(
        @Path("surahNumber") suratNumber: Int,
        @Path("ayahNumber") ayatNumber: Int,
        @Path("reciter") reciter: String,
    ): RecitationHash
}

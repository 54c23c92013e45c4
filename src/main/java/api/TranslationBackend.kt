package api

import com.zenvavio.quran.module.quran.backend.QuranTranslationDownloadInfo
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The Quran backend's translation downloads: the name and the zip address of one translation.
 */
interface TranslationBackend {
    @GET("quran/translations/{translationId}/download")
    suspend fun getDownloadInfo(@Path("translationId") translationId: String): QuranTranslationDownloadInfo
}

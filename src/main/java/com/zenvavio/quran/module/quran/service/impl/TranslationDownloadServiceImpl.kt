package com.zenvavio.quran.module.quran.service.impl

import androidx.room.withTransaction
import api.TranslationBackend
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.quran.service.TranslationDownloadResult
import dao.TranslationDao
import java.io.IOException
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.coroutines.executeAsync

class TranslationDownloadServiceImpl(
    private val appDatabase: AppDatabase,
    private val translationBackend: TranslationBackend,
    private val translationDao: TranslationDao,
    private val httpClient: OkHttpClient,
) {
    suspend fun downloadAndRestore(translationId: String): TranslationDownloadResult = withContext(Dispatchers.IO) {
        // Rejected with IllegalArgumentException before any network call.
        require(translationId.isNotBlank()) { "Translation ID cannot be blank" }

        val downloadInfo = translationBackend.getDownloadInfo(translationId)
        // Reported as IOException, the same type as the HTTP failures below.
        if (downloadInfo.downloadUrl.isBlank()) throw IOException("Translation download URL is empty")

        val request = Request.Builder()
            .url(downloadInfo.downloadUrl)
            .get()
            .build()

        // use closes the response on every path, including the throws inside.
        httpClient.newCall(request).executeAsync().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Translation download failed with HTTP ${response.code}")
            }
            val body = response.body ?: throw IOException("Translation download returned an empty response")

            // The whole archive is parsed before the database is touched, so a bad file leaves the
            // stored translation intact.
            val restoredTranslation = ZipInputStream(body.source().inputStream().buffered()).use { input ->
                parseZipCsv(input, translationId)
            }

            // Replace the stored translation in one transaction, inserting in batches of 500
            appDatabase.withTransaction {
                translationDao.deleteTranslation(translationId)
                translationDao.deleteTranslationFootnotes(translationId)
                restoredTranslation.translations.chunked(500).forEach { chunk ->
                    translationDao.insertAll(chunk.map { it.copy(translationId = translationId) })
                }
                // Marked downloaded inside the same transaction, so a failed insert leaves the
                // flag unchanged.
                translationDao.markDownloaded(translationId)
            }
            TranslationDownloadResult(translationId, restoredTranslation.translations.size)
        }
    }
}

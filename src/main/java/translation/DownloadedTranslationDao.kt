package translation

import entity.TranslationAyah

/** Room DAO of the downloaded translations (tables DownloadedTranslations, DownloadedTranslationsFts). */
interface DownloadedTranslationDao {
    /** Ayah indexes whose text in translation [translationId] matches the full-text [query]. */
    suspend fun search(translationId: String, query: String): List<Int>

    suspend fun isDownloaded(translationId: String): Boolean

    suspend fun getTranslations(translationId: String, ayatIndexes: List<Int>): List<TranslationAyah>

    suspend fun getDownloadedTranslationIds(): List<String>

    suspend fun insertAll(translations: List<TranslationAyah>)

    suspend fun deleteTranslation(translationId: String)
}

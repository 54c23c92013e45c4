/*
 * Downloads a translation ZIP, parses its first CSV entry into TranslationAyah rows and replaces
 * that translation's stored rows in Room. downloadAndRestore gets the URL from the backend,
 * fetches it with OkHttp and passes the ZIP stream to parseZipCsv. The whole CSV is parsed and
 * validated in memory before the transaction opens, so a malformed or truncated download throws
 * IOException before the database is touched.
 */
package com.zenvavio.quran.module.quran.service.impl

import androidx.room.withTransaction
import api.TranslationBackend
import com.opencsv.CSVReader
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.quran.service.TranslationDownloadResult
import entity.TranslationAyah
import java.io.IOException
import java.io.InputStreamReader
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import translation.DownloadedTranslationDao

class TranslationDownloadServiceImpl(
    private val appDatabase: AppDatabase,
    private val translationBackend: TranslationBackend,
    private val translationDao: DownloadedTranslationDao,
    private val httpClient: OkHttpClient,
) {
    /**
     * Runs on the IO dispatcher because the HTTP call and ZIP reading block; a blank id fails with
     * IllegalArgumentException before any network work.
     */
    suspend fun downloadAndRestore(translationId: String): TranslationDownloadResult = withContext(Dispatchers.IO) {
        require(translationId.isNotBlank()) { "Translation ID cannot be blank" }

        val downloadInfo = translationBackend.getDownloadInfo(translationId)
        if (downloadInfo.downloadUrl.isBlank()) throw IOException("Translation download URL is empty")

        val request = Request.Builder()
            .url(downloadInfo.downloadUrl)
            .get()
            .build()

        // use closes the response and its body stream whether parsing succeeds or throws.
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Translation download failed with HTTP ${response.code}")
            }
            val body = response.body ?: throw IOException("Translation download returned an empty response")

            val restoredTranslation = ZipInputStream(body.source().inputStream().buffered()).use { input ->
                parseZipCsv(input, translationId)
            }

            // Replace the stored translation in one transaction, inserting in batches of 500
            // The footnotes are columns of the same rows, and a translation counts as downloaded
            // while it has rows, so a failed insert leaves the stored translation unchanged.
            appDatabase.withTransaction {
                // Deleting first keeps rows that an older version had and the new CSV lacks from
                // lingering.
                translationDao.deleteTranslation(translationId)
                // Rows are stored under the requested translationId, replacing whatever id parsing
                // gave them from the CSV metadata.
                restoredTranslation.translations.chunked(500).forEach { chunk ->
                    translationDao.insertAll(chunk.map { it.copy(translationId = translationId) })
                }
            }
            TranslationDownloadResult(translationId, restoredTranslation.translations.size)
        }
    }

    private fun parseZipCsv(
        inputStream: ZipInputStream,
        fallbackTranslationId: String,
    ): ParsedTranslation {
        // Advances to the first non-directory entry ending in .csv in any case; other entries are
        // skipped, and running out of entries throws.
        while (true) {
            val entry = inputStream.nextEntry
                ?: throw IOException("ZIP file does not contain a CSV file")
            if (!entry.isDirectory && entry.name.endsWith(".csv", ignoreCase = true)) break
            inputStream.closeEntry()
        }
        val csvReader = CSVReader(SizeLimitedReader(InputStreamReader(inputStream, Charsets.UTF_8)))
        var metadataTranslationId: String? = null
        var firstRow: List<String>? = null
        var skippedRows = 0
        // Skip leading metadata rows until the header row or the first data row is reached
        while (true) {
            val row = csvReader.readNext() ?: break
            // Each row is checked until an id is found; the fields are rejoined with commas
            // because the parser may have split a "# Translation ID:" line at its commas.
            if (metadataTranslationId == null) {
                val metadata = row.joinToString(",")
                metadataTranslationId = TRANSLATION_ID_PATTERN.find(metadata)
                    ?.groupValues
                    ?.get(1)
                    ?.trim()
                    ?.takeIf(String::isNotEmpty)
            }
            // The header match ignores a leading byte-order mark, padding and case.
            val columns = row.map { column -> column.removePrefix("\uFEFF").trim().lowercase() }
            if (columns == CSV_HEADERS) break
            // Files without a header start straight with data: a five-column row whose first three
            // fields are integers becomes the first data row.
            if (
                row.size == CSV_HEADERS.size &&
                row[0].removePrefix("\uFEFF").trim().toIntOrNull() != null &&
                row[1].trim().toIntOrNull() != null &&
                row[2].trim().toIntOrNull() != null
            ) {
                firstRow = row.toList()
                break
            }
            // The counter is incremented before the check, so up to 20 non-matching rows are
            // tolerated and the 21st throws.
            if (++skippedRows > MAX_HEADER_SCAN_ROWS) {
                throw IOException("Translation CSV data was not found")
            }
        }
        val translationId = metadataTranslationId ?: fallbackTranslationId
        // Presized with TOTAL_AYAFERENCES so a complete translation fills these collections
        // without regrowing.
        val translations = ArrayList<TranslationAyah>(TOTAL_AYAFERENCES)
        val translationIndexes = HashSet<Int>(TOTAL_AYAFERENCES)
        val ayaReferences = HashSet<Long>(TOTAL_AYAFERENCES)

        // Resumes with a data row already consumed by the scan; if the scan hit end of file, this
        // reads null and parsing ends in the empty-CSV error.
        var row: List<String>? = firstRow ?: csvReader.readNext()?.toList()
        while (row != null) {
            // Empty or all-blank rows are skipped and do not count toward the row limit.
            if (row.isNotEmpty() && row.any { column -> column.isNotBlank() }) {
                if (row.size != CSV_HEADERS.size) {
                    throw IOException(
                        "Invalid translation CSV row with ${row.size} columns",
                    )
                }
                // Checked before adding, so at most MAX_TRANSLATION_ROWS rows are accepted.
                if (translations.size >= MAX_TRANSLATION_ROWS) {
                    throw IOException(
                        "Translation CSV contains too many rows",
                    )
                }
                val translationIndex = row[0]
                    .removePrefix("\uFEFF")
                    .trim()
                    .toIntOrNull()
                    ?: throw IOException("Invalid translation index: ${row[0]}")
                val sura = row[1].trim().toIntOrNull()
                    ?: throw IOException("Invalid surah number at index $translationIndex")
                val aya = row[2].trim().toIntOrNull()
                    ?: throw IOException("Invalid ayah number at index $translationIndex")
                // The surah must be 1 to 114, while the index and ayah only need to be positive,
                // with no per-surah upper bound.
                if (translationIndex <= 0 || sura !in 1..114 || aya <= 0) {
                    throw IOException("Invalid Quran location at index $translationIndex")
                }
                // Each CSV index and each surah:ayah pair may appear only once; a repeat aborts
                // the whole parse.
                if (!translationIndexes.add(translationIndex)) {
                    throw IOException("Duplicate translation index: $translationIndex")
                }
                // sura in the high 32 bits, aya in the low 32 bits
                val ayaReference = (sura.toLong() shl 32) or aya.toLong()
                // For example, surah 2, ayah 255 packs to 2 × 2^32 + 255 = 8589934847; the ayah is
                // positive here, so the OR never touches the surah bits.
                if (!ayaReferences.add(ayaReference)) {
                    throw IOException("Duplicate Quran location: $sura:$aya")
                }
                translations.add(
                    TranslationAyah(
                        translationId = translationId,
                        translationIndex = translationIndex,
                        sura = sura,
                        aya = aya,
                        translation = row[3],
                        footnotes = row[4],
                    ),
                )
            }
            row = csvReader.readNext()?.toList()
        }
        if (translations.isEmpty()) {
            throw IOException("Translation CSV does not contain any ayahs")
        }
        return ParsedTranslation(translationId, translations)
    }

    private data class ParsedTranslation(
        val translationId: String,
        val translations: List<TranslationAyah>,
    )

    private companion object {
        const val TOTAL_AYAFERENCES = 6236
        const val MAX_TRANSLATION_ROWS = 7000
        const val MAX_HEADER_SCAN_ROWS = 20
        /**
         * The expected header row, compared after each column is trimmed and lowercased.
         */
        val CSV_HEADERS = listOf("id", "sura", "aya", "translation", "footnotes")
        /**
         * Matches a line starting with "# Translation ID:" in any case and captures the rest of
         * that line.
         */
        val TRANSLATION_ID_PATTERN = Regex(
            "(?m)^# Translation ID:\\s*([^\\r\\n]+)",
            RegexOption.IGNORE_CASE,
        )
    }
}

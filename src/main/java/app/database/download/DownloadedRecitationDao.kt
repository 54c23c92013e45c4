package app.database.download

import quran.recitation.DownloadedRecitation

/** Room DAO of the downloaded recitation files (table DownloadedRecitations). */
interface DownloadedRecitationDao {
    suspend fun insert(recitation: DownloadedRecitation)

    suspend fun find(reciterId: Int, suratNumber: Int, ayatNumber: Int): DownloadedRecitation?

    suspend fun count(reciterId: Int, suratNumber: Int): Int

    suspend fun deleteByReciterAndSurat(reciterId: Int, suratNumber: Int)

    /** Every download of one reciter. */
    suspend fun deleteAll(reciterId: Int)

    /** The reciter's downloads per surat: ayat count and total size, for surats that have any. */
    suspend fun listSuratSummaries(reciterId: Int): List<app.database.download.DownloadedRecitation>

    suspend fun delete(recitation: DownloadedRecitation)
}

package app.database.download

import quran.recitation.DownloadedRecitation

/** Room DAO of the downloaded recitation files (table DownloadedRecitations). */
interface DownloadedRecitationDao {
    suspend fun insert(recitation: DownloadedRecitation)

    suspend fun find(reciterId: Int, suratNumber: Int, ayatNumber: Int): DownloadedRecitation?

    suspend fun count(reciterId: Int, suratNumber: Int): Int

    suspend fun deleteByReciterAndSurat(reciterId: Int, suratNumber: Int)

    suspend fun deleteAll()

    suspend fun delete(recitation: DownloadedRecitation)
}

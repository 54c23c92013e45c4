/*
 * Removes one surat's downloads for a reciter on the IO dispatcher, deleting its folder on disk
 * first and then its rows in the downloaded-recitation table.
 */
package com.zenvavio.quran.scene.reciterlist

import murattalfile.getReciterSuratDirectory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.reciter.Reciter
import java.io.File

internal suspend fun ReciterDetailViewModel.deleteSuratDownloads(reciter: Reciter, suratNumber: Int) {
    withContext(Dispatchers.IO) {
        val folder = File(getReciterSuratDirectory(context, reciter, suratNumber))
        folder.deleteRecursively()
        downloadedRecitationDao.deleteByReciterAndSurat(reciter.id, suratNumber)
    }
}

/*
 * Builds the reciter list screen's rows. For every reciter from the DAO, it sums that reciter's
 * surat summaries into one DownloadReciterItem and posts the list to reciterItems.
 */
package com.zenvavio.quran.scene.reciterlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.database.download.DownloadedRecitationDao
import app.database.download.ReciterDao

class ReciterListViewModel(
    val reciterDao: ReciterDao,
    val downloadedRecitationDao: DownloadedRecitationDao,
) : ViewModel() {

    val reciterItems = MutableLiveData<List<DownloadReciterItem>>()

    /** One row per reciter with the ayat count and size of its downloads. */
    fun loadData() {
        viewModelScope.launch {
            // Summary queries run one reciter at a time; a reciter with no downloads gets 0 ayat
            // and 0 bytes.
            reciterItems.value = reciterDao.getAll().map { reciter ->
                val surats = downloadedRecitationDao.listSuratSummaries(reciter.id)
                DownloadReciterItem(reciter, surats.sumOf { it.downloadedAyatCount }, surats.sumOf { it.downloadedSizeInBytes })
            }
        }
    }
}

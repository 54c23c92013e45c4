/*
 * Fills the reciter detail screen by loading the reciter and its surat list, building the
 * per-surat download statuses and reattaching to a download already running for this reciter.
 * Cancellation is rethrown, and any other failure empties the list and posts an error message to
 * events.
 */
package com.zenvavio.quran.scene.reciterlist

import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import com.zenvavio.prayertime.R

internal suspend fun ReciterDetailViewModel.loadData(reciterId: Int) {
    try {
        // If no reciter has this id, the !! throws, and the generic catch below handles it.
        val currentReciter = reciterDao.getById(reciterId)!!
        reciter = currentReciter
        reciterName.value = currentReciter.name

        val translationLang = downloadManager.currentLang()
        surahs = repository.listSurat(translationLang)
        refreshSuratDownloads()

        // Resume progress tracking if a download for this reciter is already running.
        val activeState = downloadState.downloadState.value
        if (activeState != null && activeState.reciterId == reciterId) {
            downloadingSuratIds = activeState.activeDownloadingSuratNumbers
            _isBulkDownloading.value = activeState.isBulkMode
            _isDownloadingLive.value = true
            startProgressPolling()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        _suratDownloadStatuses.value = emptyList()
        events.value = context.getString(R.string.failed_to_load_reciter_detail)
    }
}

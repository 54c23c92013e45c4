/*
 * Deletes one surat's downloads and then refreshes the statuses. The bulk flag is held while this
 * runs and is reset even after a failure. A null reciter is ignored.
 */
package com.zenvavio.quran.scene.reciterlist

import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import com.zenvavio.prayertime.R
import app.reciter.Reciter

internal suspend fun ReciterDetailViewModel.onSuratDeleteClicked(currentReciter: Reciter?, suratDownloadStatus: SuratDownloadStatus) {
    val reciter = currentReciter ?: return
    _isBulkDownloading.value = true
    try {
        deleteSuratDownloads(reciter, suratDownloadStatus.surat.number)
        refreshSuratDownloads()
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine is not shown to the user as a failed deletion.
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        events.value = context.getString(R.string.rennevex_download_failed_message)
    } finally {
        _isBulkDownloading.value = false
    }
}

/*
 * Deletes all of a reciter's downloads off the main thread, removing the files and then the
 * database rows, and then refreshes the statuses. The bulk and live flags stay set while this runs
 * and are always reset at the end.
 */
package com.zenvavio.quran.scene.reciterlist

import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import com.zenvavio.prayertime.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.reciter.Reciter

internal suspend fun ReciterDetailViewModel.onDeleteAllClicked(currentReciter: Reciter?) {
    // A null reciter returns early, so no flag is changed.
    currentReciter ?: return
    _isBulkDownloading.value = true
    _isDownloadingLive.value = true
    try {
        withContext(Dispatchers.IO) {
            onDeleteAllClickedInner(currentReciter)
        }
        refreshSuratDownloads()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        events.value = context.getString(R.string.failed_to_delete_recitations)
    } finally {
        _isDownloadingLive.value = false
        _isBulkDownloading.value = false
    }
}

/*
 * Polls the surah's downloaded-ayat count every 500 ms until it reaches totalAyat, or until the
 * download manager shows the surah inactive on four checks in a row. Either way, it then clears
 * the downloading state.
 */
package com.zenvavio.quran.scene.readayatgroup

import com.zenvavio.prayertime.R
import kotlinx.coroutines.delay

/** Polls [ReadAyatGroupViewModel.updateSurahDownloadProgress] and handles early-exit when download stops. */
internal class StartSurahDownloadProgressPolling(
    private val viewModel: ReadAyatGroupViewModel,
    private val reciterId: Int,
    private val suratNumber: Int,
    private val totalAyat: Int,
) {
    suspend fun execute() {
        var downloaded = viewModel.updateSurahDownloadProgress(reciterId, suratNumber, totalAyat)

        // Counts consecutive inactive checks; an active check resets it, so short gaps do not end
        // polling.
        var stoppedCount = 0
        // When the first count already equals totalAyat, the loop is skipped and cleanup runs at
        // once.
        while (downloaded < totalAyat) {
            val isStillDownloading = viewModel.getReciterList.downloadManager.downloadState.value
                ?.let { it.reciterId == reciterId && suratNumber in it.activeDownloadingSuratNumbers } == true

            if (!isStillDownloading) {
                stoppedCount++
                if (stoppedCount >= 4) break
            } else {
                stoppedCount = 0
            }

            delay(500)
            downloaded = viewModel.updateSurahDownloadProgress(reciterId, suratNumber, totalAyat)
        }

        viewModel.isDownloading.value = false
        viewModel.rennevexDownloading.value = false
        viewModel.downloadingMessage.value = viewModel.context.getString(R.string.downloading)
        viewModel.ayatPageState = null
    }
}

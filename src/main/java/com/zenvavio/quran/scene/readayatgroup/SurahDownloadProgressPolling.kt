package com.zenvavio.quran.scene.readayatgroup

import com.zenvavio.prayertime.R
import kotlinx.coroutines.delay

internal suspend fun ReadAyatGroupViewModel.startSurahDownloadProgressPolling(
    reciterId: Int,
    suratNumber: Int,
    totalAyat: Int,
) {
    // Progress is counted in downloaded ayat; polling ends once all ayat of the surat are there
    var lastPercentage = updateSurahDownloadProgress(reciterId, suratNumber, totalAyat)
    var consecutiveZeros = 0

    // Each pass waits 500 ms before re-reading the downloaded ayat count, until it reaches
    // totalAyat.
    while (lastPercentage < totalAyat) {
        val progress = downloadState.reciterDownloads.progress.value
        val isSuratDownloading =
            progress?.reciterId == reciterId &&
                    progress.activeDownloadingSuratNumbers.contains(suratNumber)

        // Progress for a different reciter also counts as idle, so switching reciter ends polling
        // after four polls.
        if (!isSuratDownloading) {
            consecutiveZeros++
            // End loop after 4 polls in a row (~2 seconds) in which the surat is not being downloaded
            if (consecutiveZeros >= 4) break
        } else {
            consecutiveZeros = 0
        }

        delay(500)
        lastPercentage = updateSurahDownloadProgress(reciterId, suratNumber, totalAyat)
    }
    // Reset all downloading states together
    isDownloading.value = false
    isDownloadingSurah.value = false
    statusText.value = context.getString(R.string.downloading)
    selectedReciter = null
}

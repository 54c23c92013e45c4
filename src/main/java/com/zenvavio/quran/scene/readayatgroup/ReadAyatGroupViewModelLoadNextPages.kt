/*
 * Appends the next batch of pages after the loaded window by building ayat items page by page,
 * then advances lastLoadedPage and posts them on nextPagesEvent.
 */
package com.zenvavio.quran.scene.readayatgroup

import com.zenvavio.quran.kotlin.domain.Ayat
import kotlin.math.min
import timber.log.Timber

private suspend fun ReadAyatGroupViewModel.loadNextPages() {
    try {
        val startPage = lastLoadedPage + 1
        // The batch is capped at totalPages; with lastLoadedPage 4, pageLoadSize 3 and totalPages
        // 6, pages 5 to 6 are loaded.
        val endPage = min(totalPages, lastLoadedPage + pageLoadSize)

        Timber.d("Loading pages $startPage to $endPage")
        val ayats = mutableListOf<Ayat>()
        for (page in startPage..endPage) {
            ayats.addAll(createItemsForPage(page))
        }

        lastLoadedPage = endPage
        nextPagesEvent.post(ayats)
    } catch (e: Exception) {
        Timber.e("Failed to load pages.")
    }
    finally {
        // Cleared on both success and failure so later loads can start.
        isLoadingMore = false
    }
}

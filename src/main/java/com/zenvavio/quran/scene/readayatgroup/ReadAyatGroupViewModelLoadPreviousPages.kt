/*
 * Prepends the batch of pages before the loaded window, moves firstLoadedPage back and posts the
 * items on previousPagesEvent; a failure is only logged and leaves the window unchanged.
 */
package com.zenvavio.quran.scene.readayatgroup

import com.zenvavio.quran.kotlin.domain.Ayat
import kotlin.math.max
import timber.log.Timber

private suspend fun ReadAyatGroupViewModel.loadPreviousPages() {
    try {
        // The batch is floored at page 1; firstLoadedPage 5 with pageLoadSize 3 gives pages 2 to
        // 4, while firstLoadedPage 1 gives the empty range 1 to 0 and an empty post.
        val startPage = max(1, firstLoadedPage - pageLoadSize)
        val endPage = firstLoadedPage - 1

        Timber.d("Loading pages $startPage to $endPage")
        val ayats = mutableListOf<Ayat>()
        for (page in startPage..endPage){
            ayats.addAll(createItemsForPage(page))
        }

        firstLoadedPage = startPage
        previousPagesEvent.post(ayats)
    } catch (e: Exception) {
        Timber.e("Failed to load pages.")
    }
    finally {
        isLoadingMore = false
    }
}

package com.zenvavio.quran.scene.readayatgroup

import timber.log.Timber

internal suspend fun ReadAyatGroupViewModel.loadNextPages() {
    try {
        val nextPage = lastPage + 1
        // Capped at totalPageCount, e.g. page 602 with range 3 loads 603..604; at the last page the
        // range is empty and an empty list is posted.
        val endPage = minOf(totalPageCount, lastPage + prefetchRange)

        Timber.d("Loading next pages $nextPage to $endPage (prefetch range: $prefetchRange)")

        // Load every page in the range one after another and collect the items
        val items = (nextPage..endPage).flatMap { page -> loadPageItems(page) }

        // Reached only when every load succeeded, so a failure leaves lastPage unchanged.
        lastPage = endPage

        // Post once with the concatenated list
        goToJuzEvent.postValue(items)
    } catch (e: Exception) {
        Timber.e(e, "Failed to load next pages")
    } finally {
        // Cleared whether the load succeeded or failed.
        isContinuousMode = false
    }
}

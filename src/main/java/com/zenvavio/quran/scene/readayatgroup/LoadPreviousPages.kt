package com.zenvavio.quran.scene.readayatgroup

import timber.log.Timber

internal suspend fun ReadAyatGroupViewModel.loadPreviousPages() {
    try {
        val endPage = currentPage - 1
        // E.g. page 5 with range 3 loads 2..4; on page 1 the range 1..0 is empty and an empty list
        // is posted.
        val startPage = maxOf(1, currentPage - prefetchRange)

        Timber.d("Loading previous pages $startPage to $endPage (prefetch range: $prefetchRange)")

        // Load every page in the range one after another and collect the items
        val items = (startPage..endPage).flatMap { page -> loadPageItems(page) }

        // Moves back only after every page loaded, so a failure leaves currentPage unchanged.
        currentPage = startPage

        // Post once with the concatenated list
        goToSuratEvent.postValue(items)
    } catch (e: Exception) {
        Timber.e(e, "Failed to load previous pages")
    } finally {
        isContinuousMode = false
    }
}

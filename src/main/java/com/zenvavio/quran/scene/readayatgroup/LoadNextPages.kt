package com.zenvavio.quran.scene.readayatgroup

import timber.log.Timber

internal suspend fun ReadAyatGroupViewModel.loadNextPages() {
    try {
        val nextJuz = currentJuz + 1
        // Capped at totalJuz, e.g. juz 28 with range 3 loads 29..30; at the last juz the range is
        // empty and an empty list is posted.
        val endJuz = minOf(totalJuz, currentJuz + prefetchRange)

        Timber.d("Loading next juz $nextJuz to $endJuz (prefetch range: $prefetchRange)")

        // Load every page in the range one after another and collect the items
        val items = (nextJuz..endJuz).flatMap { page -> loadPageItems(page) }

        // Reached only when every load succeeded, so a failure leaves currentJuz unchanged.
        currentJuz = endJuz

        // Post once with the concatenated list
        goToJuzEvent.postValue(items)
    } catch (e: Exception) {
        Timber.e(e, "Failed to load next pages")
    } finally {
        // Cleared whether the load succeeded or failed.
        isContinuousMode = false
    }
}

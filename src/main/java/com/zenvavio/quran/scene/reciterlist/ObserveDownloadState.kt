/*
 * Collects the tracker's download state for as long as the caller runs. When the state belongs to
 * the shown reciter, it mirrors the active surats and bulk mode. Otherwise it clears them.
 */
package com.zenvavio.quran.scene.reciterlist

internal suspend fun ReciterDetailViewModel.observeDownloadState() {
    downloadTracker.downloadState.collect { state ->
        val reciterScoped = state?.takeIf { it.reciterId == reciter?.id }
        if (reciterScoped == null) {
            downloadingSuratIds = emptySet()
            _isDownloadAll.value = false
            _isDownloadingLive.value = false
            return@collect
        }

        downloadingSuratIds = reciterScoped.activeDownloadingSuratNumbers
        _isDownloadAll.value = reciterScoped.isBulkMode
        // Polling starts only when no live session or download job is already running, not on
        // every emission.
        if (!_isDownloadingLive.value && downloadJob?.isActive != true) {
            _isDownloadingLive.value = true
            startProgressPolling()
        }
    }
}

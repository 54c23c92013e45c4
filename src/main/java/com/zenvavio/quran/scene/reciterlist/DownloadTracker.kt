package com.zenvavio.quran.scene.reciterlist

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The one bulk recitation download state the worker and the reciter screens share: the surats in
 * progress (null when no worker runs), a cancel request for the whole run, and surats whose
 * download is cancelled.
 */
class DownloadTracker {
    val downloadState = MutableStateFlow<DownloadRequest?>(null)

    /** Set to stop the running worker after the surat in progress. */
    @Volatile
    var isCancelling = false

    /** Surats the worker skips. */
    val pending: MutableSet<Int> = ConcurrentHashMap.newKeySet()
}

/** What a running worker downloads: the reciter, the surats in progress and whether it is a bulk run. */
data class DownloadRequest(
    val reciterId: Int,
    val activeDownloadingSuratNumbers: Set<Int>,
    val isBulkMode: Boolean,
)

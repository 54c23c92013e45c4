/*
 * Drives the reciter detail screen by exposing per-surat download statuses and a reciter-wide
 * summary as LiveData. refreshSuratDownloads rebuilds both from the DAO's surat summaries and the
 * current surahs list. A coroutine started in init collects the shared DownloadTracker state and
 * keeps only the state for the current reciter. On each state it refreshes, and it starts
 * one-second polling while surats download. Downloads are enqueued as unique WorkManager work
 * through MurotalBulkDownloadWorker, and cancels go through the tracker's pending set and
 * isCancelling flag. reciter and surahs must be set before a refresh shows anything.
 */
package com.zenvavio.quran.scene.reciterlist

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import download.MurotalDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.ConfigLiveData
import com.zenvavio.quran.scene.reciterlist.loadData as loadReciter
import app.quran.Surat
import app.database.download.DownloadedRecitationDao
import app.database.download.ReciterDao
import app.reciter.Reciter

class ReciterDetailViewModel(
    val context: Context,
    internal val reciterDao: ReciterDao,
    internal val downloadedRecitationDao: DownloadedRecitationDao,
    internal val repository: SuratRepositoryImpl,
    internal val downloadManager: MurotalDownloadManager,
    internal val downloadState: DownloadTracker,
) : ViewModel(), UiEventHandler {

    /**
     * Emitted by onDownloadClicked, so the screen can react to each request made.
     */
    private val _downloadRequests = MutableLiveData<DownloadRequest>()
    val downloadRequests: LiveData<DownloadRequest>
        get() = _downloadRequests

    internal val _suratDownloadStatuses = MutableLiveData<List<SuratDownloadStatus>>()
    val suratDownloadStatuses: LiveData<List<SuratDownloadStatus>>
        get() = _suratDownloadStatuses

    internal val _isBulkDownloading = MutableLiveData<Boolean>(false)
    val isBulkDownloading: LiveData<Boolean>
        get() = _isBulkDownloading

    internal val _isDownloadingLive = MutableLiveData<Boolean>(false)
    val isDownloadingLive: LiveData<Boolean>
        get() = _isDownloadingLive

    private val _isCancelling = MutableLiveData<Boolean>(false)
    val isCancelling: LiveData<Boolean>
        get() = _isCancelling

    /**
     * The booleans follow refreshSuratDownloads: the third is "downloaded < total" and the fourth
     * is "downloaded > 0". The start value therefore reads as downloadable and not deletable.
     */
    private val _downloadProgress = MutableLiveData<ReciterDownloadSummary>(
        ReciterDownloadSummary(0, 0, true, false)
    )
    val downloadProgress: LiveData<ReciterDownloadSummary>
        get() = _downloadProgress

    /** Messages for the screen to show. */
    val events = ConfigLiveData<String>()
    val reciterName = MutableLiveData<String>()
    var reciter: Reciter? = null
    var surahs: List<Surat> = emptyList()
    /**
     * Written by the state collector and read by refreshSuratDownloads to mark rows as
     * downloading.
     */
    var downloadingSuratIds: Set<Int> = emptySet()

    /**
     * Holds at most one polling loop; startProgressPolling checks isActive on it before it
     * launches another.
     */
    private var progressPollingJob: Job? = null

    init {
        observeDownloadState()
    }

    private fun observeDownloadState() {
        viewModelScope.launch {
            // collectLatest cancels an unfinished refresh when a newer state arrives, so only the
            // latest state is applied.
            downloadState.downloadState.collectLatest { state ->
                // A null state, or one of another reciter, means nothing of this reciter downloads.
                val reciterScoped = state?.takeIf { it.reciterId == reciter?.id }
                downloadingSuratIds = reciterScoped?.activeDownloadingSuratNumbers ?: emptySet()
                _isBulkDownloading.value = reciterScoped?.isBulkMode ?: false
                _isDownloadingLive.value = reciterScoped != null
                refreshSuratDownloads()
                // Polling starts only while surats download, and nothing in this class cancels it;
                // it runs until viewModelScope ends.
                if (downloadingSuratIds.isNotEmpty()) {
                    startProgressPolling()
                }
            }
        }
    }

    internal suspend fun refreshSuratDownloads() {
        // Until a reciter is loaded, a refresh leaves every LiveData unchanged.
        val currentReciter = reciter ?: return
        // Read-only query outside a transaction, keyed by surat number
        var downloadedSurahInfo =
            downloadedRecitationDao.listSuratSummaries(currentReciter.id)
                .associateBy { it.suratNumber }
        // The total comes from the surahs list, so an empty list gives 0. The summary then reports
        // nothing to download, because 0 < 0 is false.
        val totalAyatCount = surahs.sumOf { it.ayatCount }
        // A surat with no summary row counts as 0 ayat and 0 bytes.
        val items = surahs.map { surat ->
            val downloadedInfo = downloadedSurahInfo[surat.number]
            SuratDownloadStatus(
                surat = surat,
                downloadedAyatCount = downloadedInfo?.downloadedAyatCount ?: 0,
                downloadedSizeInBytes = downloadedInfo?.downloadedSizeInBytes ?: 0L,
                isDownloading = downloadingSuratIds.contains(surat.number)
            )
        }
        _suratDownloadStatuses.value = items
        val downloadedGlobalAyatCount = items.sumOf { it.downloadedAyatCount }
        // Example: surahs totalling 10 ayat with 4 downloaded gives (4, 10, true, true), and 10 of
        // 10 gives (10, 10, false, true).
        _downloadProgress.value = ReciterDownloadSummary(
            downloadedGlobalAyatCount,
            totalAyatCount,
            (downloadedGlobalAyatCount < totalAyatCount),
            (downloadedGlobalAyatCount > 0)
        )
    }

    internal fun startProgressPolling() {
        val currentJob = progressPollingJob
        if (currentJob != null && currentJob.isActive) {
            return
        }
        // The loop runs on viewModelScope's main dispatcher, so setting .value inside
        // refreshSuratDownloads is allowed.
        var uri = viewModelScope.launch {
            while (true) {
                refreshSuratDownloads()
                delay(1000L)
            }
        };
         progressPollingJob = uri;
    }

    fun onCancelBulkDownload() {
        val id = reciter?.id ?: return
        // The tracker flag is set before the cancel, so observers of the tracker can tell a cancel
        // from a failure.
        downloadState.isCancelling = true
        // The unique work name is per reciter, so this stops that reciter's whole chain, including
        // single-surat downloads appended by onDownloadClicked.
        WorkManager.getInstance(context).cancelUniqueWork(MurotalBulkDownloadWorker.workName(id))
    }

    fun loadData(reciterId: Int) {
        // The import alias keeps this call from resolving back to this member.
        viewModelScope.launch { loadReciter(reciterId) }
    }

    fun deleteAllAudio(context: Context) {
        viewModelScope.launch { onDeleteAllClicked(reciter) }
    }

    fun onSuratDeleteClicked(suratNumber: Int) {
        // An unknown surat number is ignored.
        val status = _suratDownloadStatuses.value?.firstOrNull { it.surat.number == suratNumber } ?: return
        viewModelScope.launch { onSuratDeleteClicked(reciter, status) }
    }

    /** Downloads one surat through the bulk download worker, queued after a running one. */
    override fun onDownloadClicked(suratNumber: Int) {
        val id = reciter?.id ?: return
        // Dropping the number from pending undoes an earlier cancel of the same surat.
        downloadState.pending.remove(suratNumber)
        val input = Data.Builder().putInt(MurotalBulkDownloadWorker.RECITER_ID, id)
            .putIntArray(MurotalBulkDownloadWorker.SURAT_NUMBERS, intArrayOf(suratNumber)).build()
        // APPEND_OR_REPLACE adds this work after the reciter's existing chain. If that chain
        // failed or was cancelled, it starts a new chain.
        MurotalBulkDownloadWorker.enqueue(context, id, input, ExistingWorkPolicy.APPEND_OR_REPLACE)
        _downloadRequests.value = DownloadRequest(id, setOf(suratNumber), false)
    }

    /** The worker skips a cancelled surat. */
    fun onSuratDownloadCanceled(suratNumber: Int) {
        downloadState.pending.add(suratNumber)
    }
}

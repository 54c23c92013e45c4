package com.zenvavio.quran.scene.reciterlist

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import androidx.work.WorkManager
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import app.database.QueryFunction
import download.MurotalDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.ConfigLiveData
import app.quran.Surat
import app.database.download.DownloadedRecitationDao
import recitation.DownloadedRecitationDaoImpl
import app.database.download.ReciterDao
import app.reciter.Reciter

/**
 * Screen state for one reciter's per-surat downloads. `reciter` and `surahs` must be set before a
 * refresh can show anything.
 */
class ReciterDetailViewModel(
    private val context: Context,
    private val reciterDao: ReciterDao,
    private val downloadedRecitationDao: DownloadedRecitationDao,
    private val repository: SuratRepositoryImpl,
    private val downloadManager: MurotalDownloadManager,
    private val downloadState: MurotalBulkDownloadState,
) : ViewModel() {

    private val _downloadRequests = MutableLiveData<List<MurotalDownloadRequest>>()
    val downloadRequests: LiveData<List<MurotalDownloadRequest>>
        get() = _downloadRequests

    private val _suratDownloadStatuses = MutableLiveData<List<SuratDownloadStatus>>()
    val suratDownloadStatuses: LiveData<List<SuratDownloadStatus>>
        get() = _suratDownloadStatuses

    private val _isBulkDownloading = MutableLiveData<Boolean>(false)
    val isBulkDownloading: LiveData<Boolean>
        get() = _isBulkDownloading

    private val _isDownloadingLive = MutableLiveData<Boolean>(false)
    val isDownloadingLive: LiveData<Boolean>
        get() = _isDownloadingLive

    private val _isCancelling = MutableLiveData<Boolean>(false)
    val isCancelling: LiveData<Boolean>
        get() = _isCancelling

    /**
     * Starts at zero of zero ayat with download enabled and delete disabled, so the screen has a
     * usable state before the first refresh.
     */
    private val _downloadProgress = MutableLiveData<ReciterDownloadSummary>(
        ReciterDownloadSummary(
            downloadedAyatCount = 0,
            totalAyatCount = 0,
            hasDownloadEnabled = true,
            hasDeleteEnabled = false
        )
    )
    val downloadProgress: LiveData<ReciterDownloadSummary>
        get() = _downloadProgress

    val events = ConfigLiveData<ReciterDetailEvent>()
    var reciter: Reciter? = null
    var surahs: List<Surat> = emptyList()
    var downloadingSuratIds: Set<Int> = emptySet()

    private var progressPollingJob: Job? = null

    init {
        observeDownloadState()
    }

    /**
     * collectLatest cancels an unfinished refresh when a newer map arrives, so only the latest set
     * of downloading surat numbers is shown.
     */
    private fun observeDownloadState() {
        viewModelScope.launch {
            downloadState.getSurahAudioInfoMap().collectLatest { infoMap ->
                downloadingSuratIds = infoMap.values.map { it.suratNumber }.toSet()
                refreshSuratDownloads()
                // Polling starts only while something is downloading. Repeat calls are ignored
                // while the polling job is still active.
                if (downloadingSuratIds.isNotEmpty()) {
                    startProgressPolling()
                }
            }
        }
    }

    suspend fun deleteSuratDownloads(reciter: Reciter, suratNumber: Int) {
        withContext(Dispatchers.IO) {
            downloadedRecitationDao.deleteByReciterAndSurat(
                reciterId = reciter.id.toLong(),
                suratNumber = suratNumber
            )
        }
    }

    /**
     * Returns without change until `reciter` is set. It writes LiveData through `.value`, so it
     * must run on the main thread. viewModelScope launches there.
     */
    private suspend fun refreshSuratDownloads() {
        val currentReciter = reciter ?: return
        // Read-only query outside a transaction, keyed by surat number
        var downloadedSurahInfo =
            performSuspending(
                (downloadedRecitationDao as DownloadedRecitationDaoImpl).db,
                true,
                false,
                QueryFunction(currentReciter.id, 2)
            )
                .associateBy { it.suratNumber }
        // The totals come from `surahs`, not from the query, so a surat with no stored rows counts
        // as 0 downloaded.
        val totalAyatCount = surahs.sumOf { it.ayatCount }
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
        // Example: if `surahs` sum to 6236 ayat and 0 are stored, download is enabled and delete
        // is disabled. If all 6236 are stored, download is disabled and delete is enabled.
        val downloadedGlobalAyatCount = items.sumOf { it.downloadedAyatCount }
        _downloadProgress.value = ReciterDownloadSummary(
            downloadedAyatCount = downloadedGlobalAyatCount,
            totalAyatCount = totalAyatCount,
            hasDownloadEnabled = downloadedGlobalAyatCount < totalAyatCount,
            hasDeleteEnabled = downloadedGlobalAyatCount > 0
        )
    }

    /**
     * Keeps at most one polling loop. The loop refreshes once a second until viewModelScope is
     * cancelled.
     */
    private fun startProgressPolling() {
        val currentJob = progressPollingJob
        if (currentJob != null && currentJob.isActive) {
            return
        }
        var uri = viewModelScope.launch {
            while (true) {
                refreshSuratDownloads()
                delay(1000L)
            }
        };
         progressPollingJob = uri;
    }

    /**
     * Does nothing when no reciter is set. The shared state is marked as cancelling before the
     * cancel request is sent. The work name must match the one used when the per-reciter work was
     * enqueued.
     */
    fun onCancelBulkDownload() {
        val id = reciter?.id ?: return
        downloadState.isCancelling = true
        WorkManager.getInstance(context).cancelUniqueWork("murotal_bulk_reciter_$id")
    }
}

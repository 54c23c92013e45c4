package com.zenvavio.quran.scene.readayatgroup

import adapter.BismillahItem
import adapter.PageItem
import adapter.SuratItem
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ayatblock.AyatBlockItem
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.Ayat
import com.zenvavio.quran.kotlin.domain.AyatGroup
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.kotlin.domain.Juz
import com.zenvavio.quran.kotlin.domain.Surat
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkServiceImpl
import com.zenvavio.quran.module.rennevex.event.AyatStartPlayingEvent
import com.zenvavio.quran.module.rennevex.event.DownloadRennevexFailedEvent
import com.zenvavio.quran.module.rennevex.event.DownloadRennevexModePromptEvent
import com.zenvavio.quran.module.rennevex.event.DownloadingRennevexEvent
import com.zenvavio.quran.module.rennevex.event.RennevexPausedEvent
import com.zenvavio.quran.module.rennevex.event.RennevexStoppedEvent
import com.zenvavio.quran.module.rennevex.event.StartRennevexEvent
import com.zenvavio.quran.module.rennevex.repository.impl.RennevexRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlayAllRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlayCurrentSuratRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlaySpecificAyatRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.service.impl.RennevexService
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.SingleAyatGroupState
import com.zenvavio.quran.scene.readsurat.GoToJuzEvent
import com.zenvavio.quran.scene.readsurat.GoToSuratEvent
import com.zenvavio.quran.scene.readsurat.ReadSuratDataSource
import com.zenvavio.quran.scene.readsurat.SuratHeightEvent
import com.zenvavio.quran.scene.reciterlist.ReciterListRepository
import livedata.LiveEvent
import recitation.DownloadedRecitationDao
import app.settings.SettingsReader
import usecase.AyatBookmarkUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import quran.recitation.Reciter
import suratheader.SuratHeaderItem
import ayatgroup.AyatGroupItem
import download.DownloadAudioService
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Base for the ayat-group reading screens. It registers itself on the default EventBus when
 * constructed and unregisters in onCleared. Subclasses decide how an ayat is played and how juz
 * and surat navigation work.
 */
abstract class ReadAyatGroupViewModel(
    protected val context: Context,
    protected open val ayatRepository: SuratRepositoryImpl,
    protected open val translationRepository: QuranRepositoryImpl,
    protected val juzRepository: JuzRepositoryImpl,
    protected val settingsReader: SettingsReader,
    protected val rennevexRepository: RennevexRepositoryImpl,
    val playAllRuleRepository: PlayAllRuleRepositoryImpl,
    val playCurrentSuratRuleRepository: PlayCurrentSuratRuleRepositoryImpl,
    val playSpecificAyatRuleRepository: PlaySpecificAyatRuleRepositoryImpl,
    protected val suratDataSource: ReadSuratDataSource,
    protected val rennevexService: RennevexService,
    protected val bookmarkService: BookmarkServiceImpl,
    val ayatBookmarkUseCase: AyatBookmarkUseCase,
    val downloadedRecitationDao: DownloadedRecitationDao,
    val reciterRepository: ReciterListRepository
): ViewModel() {
    
    protected val isLoading = MutableLiveData<Boolean>()

    protected val isRennevexVisible = MutableLiveData<Boolean>()

    protected val isRennevexPlaying = MutableLiveData<Boolean>()

    protected val isRennevexPaused = MutableLiveData<Boolean>()

    protected val ayatDisplayText = MutableLiveData<String>()

    protected val currentAyatLiveData = MutableLiveData<Ayat?>()
    
    protected val ayatGroupState = MutableLiveData<SingleAyatGroupState>()

    /**
     * State for showing/hiding download rennevex dialog guidance
     */
    val isDownloadDialogVisible = MutableLiveData<Boolean>()
    
    /**
     * State for downloading rennevex state
     */
    val isDownloadingRennevex = MutableLiveData<Boolean>()

    /**
     * Label shown while downloading
     */
    val downloadingLabel = MutableLiveData<String>(context.getString(R.string.downloading))

    val isDownloadComplete = MutableLiveData(false)
    
    /**
     * Download progress in percent
     */
    val downloadedAyatCount = MutableLiveData(0)

    /**
     * Download progress label
     */
    val downloadProgressText = MutableLiveData(context.getString(R.string.ayah_downloaded_progress, 0, 1))

    /**
     * State for showing rennevex controls
     */
    val isRennevexControlsVisible = MutableLiveData<Boolean>()
    
    val ayatViewMode = MutableLiveData<AyatViewMode>(settingsReader.ayatViewMode)

    protected val isAyatClickEnabled = MutableLiveData<Boolean>(true)
    
    val isHeaderVisible = MutableLiveData<Boolean>(true)

    val isPlaybackReady = MutableLiveData<Boolean>(false)

    val surahTitle = MutableLiveData<String>()

    val rennevexProgress = MutableLiveData<String>()

    protected val ayatSelectedEvent = LiveEvent<Ayat>()

    protected val juzNavigationEvent = LiveEvent<Juz>()

    protected val suratNavigationEvent = LiveEvent<Surat>()

    protected val scrollEvent = LiveEvent<ScrollTarget>()

    val dataReady = MutableLiveData<Unit>()

    protected var currentAyat: Ayat? = null

    protected val sharePromptEvent = LiveEvent<Ayat?>()

    protected val ayatBookmarkEvent = LiveEvent<Ayat?>()

    protected val ayatPlayingEvent = LiveEvent<Boolean>()

    protected val ayatHighlightEvent = LiveEvent<Ayat?>()

    protected val rennevexStartEvent = LiveEvent<Unit>()

    protected val rennevexStopEvent = LiveEvent<Unit>()

    protected val shareEvent = LiveEvent<Ayat?>()

    protected val scrollToAyatEvent = LiveEvent<Ayat?>()

    /**
     * Fired when navigating to a juz or a surat
     */
    val navigationEvent = LiveEvent<Boolean>()

    /**
     * Message resource for a failed download
     */
    protected val downloadErrorEvent = LiveEvent<Int>()

    /**
     * Event to notify dialog prompt for selecting download mode
     */
    val downloadModePromptEvent = LiveEvent<Ayat>()

    protected val downloadFailedAyatEvent = LiveEvent<Ayat?>()

    protected val playbackErrorEvent = LiveEvent<String?>()

    protected val reciterChangeEvent = LiveEvent<Unit?>()

    val pageItems = MutableLiveData<List<Any>>()

    protected var selectedAyat: Ayat? = null

    lateinit var initialAyatGroup: AyatGroup

    protected var highlightedAyat: Ayat? = null

    /**
     * 1-based page range that is currently loaded
     */
    protected var firstPage: Int = 1
    /**
     * firstPage..lastPage is the inclusive range of pages currently in pageItems. Each call to
     * loadContinuousAyatPage widens it by one page at one end.
     */
    protected var lastPage: Int = 1

    /**
     * Tracks loading state to avoid duplicate requests
     */
    protected var isLoadingMore: Boolean = false

    protected val loadThreshold: Int = 3

    /**
     * Total page count
     */
    protected val totalPageCount: Int = 604

    protected var currentJuz: Juz? = null

    protected var pendingScrollTarget: ScrollTarget? = null

    protected var isRennevexActive = false

    protected var dataJob: Job? = null

    protected var selectedReciter: Pair<String, String>? = null

    init {
        // Subscriber methods below run only while registered. onCleared must keep the matching
        // unregister so the cleared ViewModel stops getting events.
        EventBus.getDefault().register(this)
    }

    protected val ayatPlayEvent = LiveEvent<Ayat?>()

    protected val reciterSelectEvent = LiveEvent<Unit?>()

    protected val ayatClickEvent = LiveEvent<Ayat>()

    protected val ayatLongClickEvent = LiveEvent<Ayat>()

    protected val pageLoadedEvent = LiveEvent<Int>()

    /**
     * Builds the list items (page marker, surat headers, bismillah and ayat blocks) for one page.
     */
    protected suspend fun createItemsForPage(page: Int): List<Any> {
        // One state object is read from settings per page, so every block on the page shares the
        // same font sizes and script type.
        val items = ArrayList<Any>()
        val state = SingleAyatGroupState(
            settingsReader.getArabicFontSize(),
            settingsReader.getTranslationFontSize(),
            settingsReader.getArabicScriptType()
        )
        val ayats = translationRepository.getAyatsByPage(
            page,
            state.arabicType,
            settingsReader.getTranslationLang(),
            TransliterationType.KEMENAG
        )
        val lastRead = bookmarkService.getLastRead()

        for (ayat in ayats) {
            // Flags are set on the ayats before grouping, so every block sees them. isCurrent
            // comes from the playing ayat, so a rebuilt page keeps the playback highlight.
            ayat.isBookmarked = ayatBookmarkUseCase.isAyatBookmarked(ayat.surat.number, ayat.number)
            val playingAyat = currentAyatLiveData.value
            ayat.isCurrent = playingAyat != null && ayat.id == playingAyat.id
            if (lastRead != null && ayat.surat.number == lastRead.suratNumber && ayat.number == lastRead.ayatNumber) {
                ayat.isLastRead = true
            }
        }

        // Each page's items begin with its page marker, so prepended and appended pages stay
        // delimited.
        items.add(PageItem(page))
        val group = ArrayList<Ayat>()
        for (ayat in ayats) {
            val surat = ayat.surat
            // In the Indo-Pak script the first ayat of Al-Fatihah is the bismillah itself
            val isBismillahAyat = state.arabicType == ArabicType.REALINDOPAK && surat.number == 1 && ayat.number == 1
            // Ayat 1 starts a new surat. The running group is flushed first, so one block never
            // holds ayats from two surats.
            if (ayat.number == 1) {
                if (group.isNotEmpty()) {
                    items.add(
                        AyatBlockItem(
                            context,
                            group.toList(),
                            state,
                            { clickedAyat: Ayat -> ayatClickEvent.value = clickedAyat },
                            { clickedAyat: Ayat -> ayatLongClickEvent.value = clickedAyat }
                        )
                    )
                    // The block holds a copy made by toList(), so clearing the group here does not
                    // empty it.
                    group.clear()
                }
                items.add(SuratItem(surat))
                // No bismillah header for surat 9; for surat 1 only when its first ayat is left out
                if (surat.number != 9 && (surat.number != 1 || isBismillahAyat)) {
                    items.add(BismillahItem(context, state.arabicType, state))
                }
            }
            // The Indo-Pak bismillah ayat is already shown by the BismillahItem header, so it is
            // left out of the block to avoid showing it twice.
            if (!isBismillahAyat) {
                group.add(ayat)
            }
        }
        // Flush the last surat's ayats on the page. A page with no ayats yields only its PageItem.
        if (group.isNotEmpty()) {
            items.add(
                AyatBlockItem(
                    context,
                    group.toList(),
                    state,
                    { clickedAyat: Ayat -> ayatClickEvent.value = clickedAyat },
                    { clickedAyat: Ayat -> ayatLongClickEvent.value = clickedAyat }
                )
            )
        }
        return items
    }

    /**
     * Publishes progress for one surat and returns the downloaded count, clamped to 0..totalAyat.
     * Example: 143 of 286 gives 50 percent. With totalAyat 0 the division is NaN, which toInt()
     * turns into 0. postValue lets this run off the main thread.
     */
    protected suspend fun updateSurahDownloadProgress(suratNumber: Int, reciterId: Int, totalAyat: Int): Int {
        val downloaded = downloadedRecitationDao.countDownloaded(suratNumber, reciterId).coerceIn(0, totalAyat)
        val percent = (downloaded * 100.0f / totalAyat).toInt().coerceIn(0, 100)
        downloadProgressText.postValue(context.getString(R.string.ayah_downloaded_progress, downloaded, totalAyat))
        downloadedAyatCount.postValue(percent)
        return downloaded
    }

    fun loadContinuousAyatPage(loadPrevious: Boolean) {
        viewModelScope.launch {
            // The flag is set before createItemsForPage suspends, so a second call during the load
            // returns here instead of fetching the same page twice.
            if (isLoadingMore) return@launch
            val page = if (loadPrevious) firstPage - 1 else lastPage + 1
            // Pages outside 1..totalPageCount are never requested. Scrolling back from page 1 or
            // past the last page does nothing.
            if (page < 1 || page > totalPageCount) return@launch
            isLoadingMore = true
            val items = createItemsForPage(page)
            val loadedItems = pageItems.value.orEmpty()
            if (loadPrevious) {
                // The range bounds change only after the page is built, so they always match what
                // pageItems holds.
                firstPage = page
                pageItems.value = items + loadedItems
            } else {
                lastPage = page
                pageItems.value = loadedItems + items
            }
            isLoadingMore = false
        }
    }

    /**
     * Rebuilds every loaded page and replaces the whole list, so flags such as bookmarks and the
     * playing ayat are recomputed. The loaded page range stays the same.
     */
    fun reloadContinuousAyatDataWithAyat(ayat: Ayat) {
        viewModelScope.launch {
            highlightedAyat = ayat
            val items = ArrayList<Any>()
            for (page in firstPage..lastPage) {
                items.addAll(createItemsForPage(page))
            }
            pageItems.value = items
        }
    }

    @Subscribe
    open fun onAyatStartPlaying(event: AyatStartPlayingEvent) {
        val ayat = event.ayat
        Timber.d("onAyatStartPlaying ${ayat.surat.name}")

        isRennevexPlaying.value = true
        isRennevexPaused.value = false

        val arabicScriptType = settingsReader.getArabicScriptType()
        val suratAyatText = getSuratAndAyatText(context, ayat, arabicScriptType)
        
        ayatDisplayText.value = suratAyatText

        // Clear highlight on the previous ayat
        currentAyatLiveData.value?.let { previousAyat ->
            if (previousAyat.id != ayat.id) {
                previousAyat.isCurrent = false
                ayatHighlightEvent.value = previousAyat
            }
        }

        // Update highlight on the new ayat
        ayat.isCurrent = true
        currentAyatLiveData.value = ayat
        ayatHighlightEvent.value = ayat

        isRennevexControlsVisible.value = true
        isDownloadDialogVisible.value = false
        isDownloadingRennevex.value = false

        // In continuous mode the highlight above is all that happens. Other modes hand the ayat to
        // the subclass's playAyat.
        when (ayatViewMode.value) {
            AyatViewMode.CONTINUOUS -> Unit
            else -> playAyat(ayat)
        }
    }

    override fun onCleared() {
        // Cancel pending data loading before the ViewModel goes away.
        dataJob?.cancel()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onDownloadingRennevex(event: DownloadingRennevexEvent) {
        Timber.d("onDownloadingRennevex")
        isDownloadingRennevex.value = true
        isDownloadDialogVisible.value = false
        // HIDE Rennevex controls when downloading starts
        isRennevexControlsVisible.value = false
    }

    @Subscribe
    fun onGoToJuzEvent(event: GoToJuzEvent) {
        navigationEvent.value = true
        goToJuz(event.juz, true)
    }
    
    @Subscribe
    fun onGoToSuratEvent(event: GoToSuratEvent) {
        navigationEvent.value = true
        goToSurat(event.surat)
    }

    @Subscribe
    fun onRennevexDownloadFailed(event: DownloadRennevexFailedEvent) {
        // A missing audio file is reported through downloadFailedAyatEvent and returns early, with
        // no error message. Only DOWNLOAD_FAILED emits downloadErrorEvent. Both paths leave the
        // controls visible in a paused state.
        val messageRes = when (event.reason) {
            DownloadRennevexFailedEvent.Reason.AUDIO_NOT_DOWNLOADED -> {
                downloadFailedAyatEvent.value = event.ayat
                isDownloadDialogVisible.value = false
                isDownloadingRennevex.value = false
                isRennevexControlsVisible.value = true
                isRennevexPlaying.value = false
                isRennevexPaused.value = true
                return
            }
            DownloadRennevexFailedEvent.Reason.DOWNLOAD_FAILED -> {
                R.string.rennevex_download_failed_message
            }
        }

        downloadErrorEvent.value = messageRes
        isDownloadDialogVisible.value = false
        isDownloadingRennevex.value = false
        isRennevexControlsVisible.value = true
        isRennevexPlaying.value = false
        isRennevexPaused.value = true
    }

    @Subscribe
    fun onRennevexDownloadModePromptRequired(event: DownloadRennevexModePromptEvent) {
        downloadModePromptEvent.value = event.ayat
    }

    @Subscribe
    fun onRennevexPausedEvent(event: RennevexPausedEvent) {
        Timber.d("onRennevexPausedEvent")
        isRennevexPlaying.value = false
        isRennevexPaused.value = true
    }

    @Subscribe
    fun onRennevexStopped(event: RennevexStoppedEvent) {
        Timber.d("onRennevexStopped")
        // Clear highlight on the stopped ayat
        currentAyatLiveData.value?.let { ayat ->
            ayat.isCurrent = false
            ayatHighlightEvent.value = ayat
        }
        isRennevexVisible.value = false
        EventBus.getDefault().post(SuratHeightEvent(0, false))
        rennevexStopEvent.value = Unit
    }

    @Subscribe
    fun onStartRennevex(event: StartRennevexEvent) {
        Timber.d("onStartRennevex")
        isRennevexVisible.value = true
        isRennevexPlaying.value = true
        isRennevexPaused.value = false
        rennevexStartEvent.value = Unit
    }

    // The Surat or Juz being read
    var ayatGroup: Any? = null

    val suratListLiveData = MutableLiveData<List<Surat>>()
    val reciterLiveData = MutableLiveData<Reciter>()
    private val isLoadingLiveData = MutableLiveData<Boolean>()
    private val downloadingLiveData = MutableLiveData<Boolean>()
    private val downloadMessageLiveData = MutableLiveData<String>()
    val clearItemsLiveData = MutableLiveData<Unit>()
    val ayatListLiveData = MutableLiveData<MutableList<Any>>()
    var scrollTarget: ContinuousAyatScrollTarget? = null

    private var minPage = 0
    private var maxPage = 0
    private var downloadProgressHolder: Pair<Int, Int>? = null

    /**
     * Loads the pages around the selected ayat (the surat's first ayat or the juz's first ayat when
     * none is selected), replacing the list when clearExisting is set.
     */
    fun loadContinuousAyatData(clearExisting: Boolean) {
        viewModelScope.launch {
            try {
                if (clearExisting) {
                    clearItemsLiveData.value = Unit
                }

                // The selected ayat is resolved only once. Later calls reuse it until it is cleared.
                if (selectedAyat == null) {
                    if (ayatGroup is Surat) {
                        selectedAyat = translationRepository.getAyatsForSurat(
                            (ayatGroup as Surat).id,
                            1,
                            settingsReader.getArabicScriptType(),
                            settingsReader.getTranslationLang()
                        )
                    } else if (ayatGroup is Juz) {
                        selectedAyat = translationRepository.getFirstAyatForJuz(
                            ayatGroup as Juz,
                            settingsReader.getArabicScriptType(),
                            settingsReader.getTranslationLang(),
                            TransliterationType.KEMENAG
                        )
                    }
                }

                val currentPage = selectedAyat?.page
                // With no page known, nothing is loaded and the current list stays as it is.
                if (currentPage == null) {
                    Timber.w("no page for the selected ayat")
                    return@launch
                }
                Timber.d("pages %d..%d", minPage, maxPage)

                // Loads one page before and three after the current one, clamped to 1..totalPageCount. For
                // example, page 10 gives pages 9..13.
                minPage = max(1, currentPage - 1)
                maxPage = min(totalPageCount, currentPage + 3)
                val items: MutableList<Any> = ArrayList()
                var indexToScroll = -1
                var currentIndex = 0
                val currentSuratAyat = selectedAyat

                for (i in minPage..maxPage) {
                    val ayaats = createItemsForPage(i)
                    // Once a page has produced a scroll index, later pages are not searched.
                    if (indexToScroll == -1 && currentSuratAyat != null) {
                        ayaats.forEachIndexed { j, item ->
                            if (currentSuratAyat.type == 1 && item is SuratHeaderItem &&
                                item.surat.number == currentSuratAyat.surat.number
                            ) {
                                // The index counts every item from earlier pages plus this item's position within
                                // its page.
                                indexToScroll = currentIndex + j
                            } else if (currentSuratAyat.type != 1 && item is AyatGroupItem &&
                                item.ayahs.any { it.ayahNumber == currentSuratAyat.ayahNumber }
                            ) {
                                indexToScroll = currentIndex + j
                            }
                        }
                    }
                    currentIndex += ayaats.size
                    items.addAll(ayaats)
                }

                ayatListLiveData.value = items
                if (indexToScroll != -1) {
                    Timber.d("pages %d..%d", minPage, maxPage)
                    scrollTarget = ContinuousAyatScrollTarget(
                        indexToScroll,
                        if (currentSuratAyat != null && currentSuratAyat.type != 1) {
                            currentSuratAyat.ayahNumber
                        } else null
                    )
                }
            } catch (e: Exception) {
                // Any failure is logged and the last published list stays in place.
                Timber.e(e)
            }
        }
    }

    fun loadCurrentReciter() {
        viewModelScope.launch {
            reciterLiveData.postValue(rennevexService.getReciter())
        }
    }

    fun loadAyatGroupList() {
        viewModelScope.launch {
            suratListLiveData.postValue(suratDataSource.loadSuratData())
            isRennevexActive = true
        }
    }

    fun downloadWholeSuratAudio(ayat: Ayat) {
        viewModelScope.launch {
            val reciter = rennevexService.getReciter()
            // The ayah count is at least 1, so the percentage division below never divides by zero.
            val ayah = if (ayat.surat.ayahCount >= 1) ayat.surat.ayahCount else 1
            val surahNumber = ayat.surat.number
            downloadProgressHolder = Pair(reciter.id, surahNumber)
            downloadMessageLiveData.postValue(
                context.getString(R.string.downloading_surat_name, ayat.surat.name)
            )
            isLoadingLiveData.postValue(true)
            downloadingLiveData.postValue(true)

            // Shows the progress before the download starts, so the message does not stay on the surat
            // name until the first poll.
            updateSurahDownloadMessage(reciter.id, surahNumber, ayah)
            DownloadAudioService.startDownloadAyat(reciter.id, surahNumber, context)
            startSurahDownloadProgressPolling(reciter.id, surahNumber, ayah)
        }
    }

    private fun startSurahDownloadProgressPolling(
        reciterId: Int,
        surahNumber: Int,
        ayah: Int
    ) {
        // Cancels any earlier polling loop so only one loop updates the download message.
        dataJob?.cancel()
        dataJob = viewModelScope.launch {
            // Runs at least once, then repeats every second while downloadingLiveData is still true.
            do {
                updateSurahDownloadMessage(reciterId, surahNumber, ayah)
                delay(1000)
            } while (downloadingLiveData.value == true)
        }
    }

    private suspend fun updateSurahDownloadMessage(
        reciterId: Int,
        surahNumber: Int,
        ayah: Int
    ) {
        val progress = DownloadAudioService.getProgress(reciterId, surahNumber, context)
        // Integer percentage: 3 of 7 ayat gives 300 / 7 = 42.
        val progressPercent = 100 * progress.current / ayah
        val message = "${progress.status} $progressPercent%"
        downloadMessageLiveData.postValue(message)
    }

    abstract fun playAyat(ayat: Ayat)

    abstract fun goToJuz(juz: Juz, shouldShowDescription: Boolean)

    abstract fun goToSurat(surat: Surat)
}

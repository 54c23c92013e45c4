package com.zenvavio.quran.scene.readayatgroup

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data2.BookmarkDao
import app.database.download.DownloadedRecitationDao
import app.quran.Ayat
import app.quran.Juz
import app.quran.Numbered
import app.quran.Surat
import app.quran.spans.ContinuousAyatAdapter
import app.reciter.Reciter
import com.hadilq.liveevent.LiveEvent
import com.xwray.groupie.Item
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.module.rennevex.event.DownloadModeNotSetEvent
import com.zenvavio.quran.module.rennevex.event.DownloadRennevexFailedEvent
import com.zenvavio.quran.module.rennevex.event.DownloadingRennevexEvent
import com.zenvavio.quran.module.rennevex.event.PauseRecitingEvent
import com.zenvavio.quran.module.rennevex.event.RecitingAyatEvent
import com.zenvavio.quran.module.rennevex.event.RennevexStoppedEvent
import com.zenvavio.quran.module.rennevex.event.StartRecitingEvent
import com.zenvavio.quran.module.rennevex.repository.impl.PlayAllRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlayCurrentSuratRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlaySpecificAyatRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.RennevexRulesRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.get
import com.zenvavio.quran.module.rennevex.repository.impl.getActiveRepeatScope
import com.zenvavio.quran.module.rennevex.repository.impl.save
import com.zenvavio.quran.module.rennevex.repository.impl.setActiveRepeatScope
import com.zenvavio.quran.module.rennevex.event.RennevexRulesUpdatedEvent
import com.zenvavio.quran.module.rennevex.entity.RennevexDownloadMode
import com.zenvavio.quran.kotlin.domain.RennevexRepeatScope
import rules.PlayAllRule
import rules.PlayCurrentSuratRule
import rules.PlaySpecificAyatRule
import com.zenvavio.quran.module.rennevex.service.impl.ReciterManagerImpl
import com.zenvavio.quran.module.rennevex.service.impl.RennevexDownloadServiceImpl
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatDisplayConfig
import com.zenvavio.quran.scene.readsurat.JuzEvent
import com.zenvavio.quran.scene.readsurat.RennevexControlVisibilityChangedEvent
import com.zenvavio.quran.scene.readsurat.SuratEvent
import app.settings.SettingsReader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import meldenix.PageNumberItem
import meldenix.SuratHeaderItem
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
    val context: Context,
    protected open val ayatRepository: SuratRepositoryImpl,
    open val translationRepository: AyatRepositoryImpl,
    val juzRepository: JuzRepositoryImpl,
    val settingsRepository: SettingsReader,
    protected val rennevexRepository: RennevexRulesRepositoryImpl,
    val playAllRuleRepository: PlayAllRuleRepositoryImpl,
    val playCurrentSuratRuleRepository: PlayCurrentSuratRuleRepositoryImpl,
    val playSpecificAyatRuleRepository: PlaySpecificAyatRuleRepositoryImpl,
    protected val rennevexDownloadService: RennevexDownloadServiceImpl,
    val rennevexService: ReciterManagerImpl,
    protected val bookmarkService: LastReadServiceImpl,
    val ayatBookmarkUseCase: BookmarkDao,
    val downloadedRecitationDao: DownloadedRecitationDao
): ViewModel() {

    // What the reader screen observes (ReadAyatGroupBaseActivity.onCreate): the group list of the
    // pager, the recitation panel, the download row, the continuous list and the one-off events.
    val ayatGroupList = MutableLiveData<List<Numbered>>()
    val currentSurat = LiveEvent<Surat>()
    val selectedAyatEvent = LiveEvent<Ayat>()
    val contentReady = MutableLiveData<Boolean>()
    val nextEnabled = MutableLiveData<Boolean>()
    val previousEnabled = MutableLiveData<Boolean>()
    val mediaControllerConnectEvent = LiveEvent<Unit>()
    val dataLoadedEvent = LiveEvent<Unit>()
    val rennevexRulesEvent = LiveEvent<RennevexRulesData>()
    val ayatGroupNavigationEvent = LiveEvent<Numbered>()
    val playButtonVisible = MutableLiveData<Boolean>()
    val downloadProgressVisible = MutableLiveData<Boolean>()
    val statusText = MutableLiveData<String>()
    val isDownloading = MutableLiveData<Boolean>()
    val downloadProgress = MutableLiveData<Int>()
    val downloadProgressText = MutableLiveData<String>()
    val rennevexLoading = MutableLiveData<Boolean>()
    val toastEvent = LiveEvent<Int>()
    val downloadModePromptEvent = LiveEvent<Ayat>()
    val downloadWholeSuratEvent = LiveEvent<Ayat>()
    val playingAyat = MutableLiveData<Ayat>()
    val reciter = MutableLiveData<Reciter>()
    val continuousVisible = MutableLiveData<Boolean>()
    val pagerVisible = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val continuousItems = MutableLiveData<List<Item<*>>>()
    val clearItems = MutableLiveData<Unit>()
    val appendItems = LiveEvent<List<Item<*>>>()
    val prependItems = LiveEvent<List<Item<*>>>()
    val headerInfo = MutableLiveData<HeaderInfo>()
    val continuousAyatMenuEvent = LiveEvent<ContinuousAyatMenuData>()
    val showTranslationEvent = LiveEvent<Ayat>()
    val playFromAyatEvent = LiveEvent<Ayat>()
    val bookmarkAyatEvent = LiveEvent<Ayat>()
    val lastReadMarkedEvent = LiveEvent<LastRead>()
    val ayatBookmarkedEvent = LiveEvent<AyatBookmarked>()
    val bookmarkEditedEvent = LiveEvent<Unit>()
    val ayatUpdatedEvent = LiveEvent<Ayat>()
    val scrollToAyatEvent = LiveEvent<Ayat>()

    /** True while the recitation panel is open. */
    val rennevexActive = MutableLiveData(false)
    val fastScrollEnabled = MutableLiveData<Boolean>()
    /** Set while a go-to selects the ayat in the page it scrolls to. */
    val juzSuratNavigationEvent = MutableLiveData(false)

    val ayatViewMode = MutableLiveData<AyatViewMode>(settingsRepository.getAyatViewMode())

    /** The group the screen was opened with, and the ayat to open it at. */
    lateinit var initialAyatGroup: Numbered
    var initialAyat: Ayat? = null
    /** The ayat at the top of the list, kept across recreation. */
    var topAyat: Ayat? = null
    var isAyatGroupListLoaded = false

    protected var currentAyat: Ayat? = null

    var selectedAyat: Ayat? = null

    var highlightedAyat: Ayat? = null

    /**
     * 1-based page range that is currently loaded
     */
    var firstPage: Int = 1
    /**
     * firstPage..lastPage is the inclusive range of pages currently in the continuous list. Each
     * call to loadContinuousAyatPage widens it by one page at one end.
     */
    var lastPage: Int = 1

    /**
     * Tracks loading state to avoid duplicate requests
     */
    var isLoadingMore: Boolean = false

    protected val loadThreshold: Int = 3

    /**
     * Total page count
     */
    val totalPageCount: Int = 604

    var pendingScrollTarget: ScrollTarget? = null

    protected var isRennevexActive = false

    protected var dataJob: Job? = null

    init {
        // Subscriber methods below run only while registered. onCleared must keep the matching
        // unregister so the cleared ViewModel stops getting events.
        EventBus.getDefault().register(this)
    }

    fun updateTopAyat(ayat: Ayat) {
        topAyat = ayat
        viewModelScope.launch { UpdateTopAyat(this@ReadAyatGroupViewModel, ayat).execute() }
    }

    /** The juz of the last header, reused while the top ayat stays in it. */
    var ayatJuzTarget: Juz? = null

    /** The juz whose ayat-id range holds the ayat. */
    fun juzOf(ayat: Ayat): Juz = juzRepository.listJuz().first { ayat.id in it.startAyatId..it.endAyatId }

    /**
     * Builds the list items (page marker, surat headers and ayat blocks) for one page.
     */
    protected suspend fun createItemsForPage(page: Int): List<Item<*>> {
        // One config is read from settings per page, so every block on the page shares the same
        // font sizes and script type.
        val items = ArrayList<Item<*>>()
        val state = AyatDisplayConfig(
            settingsRepository.getArabicTextSize(),
            settingsRepository.getTranslationTextSize(),
            settingsRepository.getArabicScriptType()
        )
        val ayats = translationRepository.listAyatByPage(
            page,
            state.arabicType,
            settingsRepository.getTranslationLang(),
            TransliterationType.KEMENAG
        )
        val lastRead = bookmarkService.getLastRead()

        for (ayat in ayats) {
            // Flags are set on the ayats before grouping, so every block sees them. played comes
            // from the playing ayat, so a rebuilt page keeps the playback highlight.
            ayat.bookmarked = ayatBookmarkUseCase.isBookmarked(ayat.surat.number, ayat.number)
            val playing = playingAyat.value
            ayat.played = playing != null && ayat.id == playing.id
            if (lastRead != null && ayat.surat.number == lastRead.suratNumber && ayat.number == lastRead.ayatNumber) {
                ayat.highlighted = true
            }
        }

        // Each page's items begin with its page marker, so prepended and appended pages stay
        // delimited.
        items.add(PageNumberItem(page))
        val group = ArrayList<Ayat>()
        for (ayat in ayats) {
            val surat = ayat.surat
            // Ayat 1 starts a new surat. The running group is flushed first, so one block never
            // holds ayats from two surats.
            if (ayat.number == 1) {
                if (group.isNotEmpty()) {
                    items.add(
                        ContinuousAyatAdapter(
                            context,
                            group.toList(),
                            state,
                            { clickedAyat: Ayat -> onContinuousAyatClicked(clickedAyat) },
                            { clickedAyat: Ayat -> onContinuousAyatClicked(clickedAyat) }
                        )
                    )
                    // The block holds a copy made by toList(), so clearing the group here does not
                    // empty it.
                    group.clear()
                }
                items.add(SuratHeaderItem(surat))
            }
            group.add(ayat)
        }
        // Flush the last surat's ayats on the page. A page with no ayats yields only its marker.
        if (group.isNotEmpty()) {
            items.add(
                ContinuousAyatAdapter(
                    context,
                    group.toList(),
                    state,
                    { clickedAyat: Ayat -> onContinuousAyatClicked(clickedAyat) },
                    { clickedAyat: Ayat -> onContinuousAyatClicked(clickedAyat) }
                )
            )
        }
        return items
    }

    /** A tap on an ayat of the continuous text opens its menu. */
    fun onContinuousAyatClicked(ayat: Ayat) {
        highlightedAyat = ayat
        continuousAyatMenuEvent.value = ContinuousAyatMenuData(ayat, ayat.highlighted, ayat.bookmarked)
    }

    /**
     * Publishes progress for one surat and returns the downloaded count, clamped to 0..totalAyat.
     * Example: 143 of 286 gives 50 percent. With totalAyat 0 the division is NaN, which toInt()
     * turns into 0. postValue lets this run off the main thread.
     */
    protected suspend fun updateSurahDownloadProgress(suratNumber: Int, reciterId: Int, totalAyat: Int): Int {
        val downloaded = downloadedRecitationDao.count(reciterId, suratNumber).coerceIn(0, totalAyat)
        val percent = (downloaded * 100.0f / totalAyat).toInt().coerceIn(0, 100)
        downloadProgressText.postValue(context.getString(R.string.ayah_downloaded_progress, downloaded, totalAyat))
        downloadProgress.postValue(percent)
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
            if (loadPrevious) {
                // The range bounds change only after the page is built, so they always match what
                // the list holds.
                firstPage = page
                prependItems.value = items
            } else {
                lastPage = page
                appendItems.value = items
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
            val items = ArrayList<Item<*>>()
            for (page in firstPage..lastPage) {
                items.addAll(createItemsForPage(page))
            }
            clearItems.value = Unit
            continuousItems.value = items
        }
    }

    @Subscribe
    open fun onAyatStartPlaying(event: RecitingAyatEvent) {
        val ayat = event.ayat
        Timber.d("onAyatStartPlaying ${ayat.surat.name}")

        playButtonVisible.value = false
        statusText.value = TajwidTextColorizer.formatSuratAndAyat(context, ayat, settingsRepository.getArabicScriptType())

        // Clear highlight on the previous ayat
        playingAyat.value?.let { previousAyat ->
            if (previousAyat.id != ayat.id) {
                previousAyat.played = false
                ayatUpdatedEvent.value = previousAyat
            }
        }

        // Update highlight on the new ayat
        ayat.played = true
        playingAyat.value = ayat
        ayatUpdatedEvent.value = ayat

        rennevexActive.value = true
        downloadProgressVisible.value = false
        rennevexLoading.value = false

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
        rennevexLoading.value = true
    }

    @Subscribe
    fun onGoToJuzEvent(event: JuzEvent) {
        juzSuratNavigationEvent.value = true
        goToJuz(event.juz, true)
    }

    @Subscribe
    fun onGoToSuratEvent(event: SuratEvent) {
        juzSuratNavigationEvent.value = true
        goToSurat(event.surat)
    }

    @Subscribe
    fun onRennevexDownloadFailed(event: DownloadRennevexFailedEvent) {
        // The controls stay visible in a paused state, with the failure message.
        toastEvent.value = R.string.rennevex_download_failed_message
        rennevexLoading.value = false
        playButtonVisible.value = true
    }

    @Subscribe
    fun onRennevexDownloadModePromptRequired(event: DownloadModeNotSetEvent) {
        downloadModePromptEvent.value = event.ayat
    }

    @Subscribe
    fun onRennevexPausedEvent(event: PauseRecitingEvent) {
        Timber.d("onRennevexPausedEvent")
        playButtonVisible.value = true
    }

    @Subscribe
    fun onRennevexStopped(event: RennevexStoppedEvent) {
        Timber.d("onRennevexStopped")
        // Clear highlight on the stopped ayat
        playingAyat.value?.let { ayat ->
            ayat.played = false
            ayatUpdatedEvent.value = ayat
        }
        rennevexActive.value = false
        EventBus.getDefault().post(RennevexControlVisibilityChangedEvent(0, false))
    }

    @Subscribe
    fun onStartRennevex(event: StartRecitingEvent) {
        Timber.d("onStartRennevex")
        rennevexActive.value = true
        playButtonVisible.value = false
        mediaControllerConnectEvent.value = Unit
    }

    // The Surat or Juz being read
    var ayatGroup: Numbered? = null

    private var minPage = 0
    private var maxPage = 0

    /** Continuous mode from the start of the group, or from the ayat last selected. */
    fun loadContinuous(clearExisting: Boolean) = loadContinuousAyatData(clearExisting)

    /** Continuous mode around the given ayat. */
    fun loadContinuousFromAyat(ayat: Ayat) {
        selectedAyat = ayat
        loadContinuousAyatData(true)
    }

    /**
     * Loads the pages around the selected ayat (the surat's first ayat or the juz's first ayat when
     * none is selected), replacing the list when clearExisting is set.
     */
    fun loadContinuousAyatData(clearExisting: Boolean) {
        viewModelScope.launch {
            try {
                if (clearExisting) {
                    clearItems.value = Unit
                }

                // The selected ayat is resolved only once. Later calls reuse it until it is cleared.
                if (selectedAyat == null) {
                    val group = ayatGroup
                    if (group is Surat) {
                        selectedAyat = translationRepository.getAyat(
                            group.number,
                            1,
                            settingsRepository.getArabicScriptType(),
                            settingsRepository.getTranslationLang(),
                            TransliterationType.KEMENAG
                        )
                    } else if (group is Juz) {
                        selectedAyat = translationRepository.getFirstAyatInJuz(
                            group,
                            settingsRepository.getArabicScriptType(),
                            settingsRepository.getTranslationLang(),
                            TransliterationType.KEMENAG
                        )
                    }
                }

                // AyatRepositoryImpl puts the mushaf page in the Ayat field named wordCount (and the
                // juz in the one named page).
                val currentPage = selectedAyat?.wordCount
                // With no page known, nothing is loaded and the current list stays as it is.
                if (currentPage == null) {
                    Timber.w("no page for the selected ayat")
                    return@launch
                }

                // Loads one page before and three after the current one, clamped to 1..totalPageCount. For
                // example, page 10 gives pages 9..13.
                minPage = max(1, currentPage - 1)
                maxPage = min(totalPageCount, currentPage + 3)
                firstPage = minPage
                lastPage = maxPage
                Timber.d("pages %d..%d", minPage, maxPage)
                val items: MutableList<Item<*>> = ArrayList()
                var indexToScroll = -1
                var currentIndex = 0
                val currentSuratAyat = selectedAyat

                for (i in minPage..maxPage) {
                    val ayaats = createItemsForPage(i)
                    // Once a page has produced a scroll index, later pages are not searched.
                    if (indexToScroll == -1 && currentSuratAyat != null) {
                        ayaats.forEachIndexed { j, item ->
                            if (indexToScroll == -1 && currentSuratAyat.number == 1 && item is SuratHeaderItem &&
                                item.surat.number == currentSuratAyat.surat.number
                            ) {
                                // The index counts every item from earlier pages plus this item's position within
                                // its page.
                                indexToScroll = currentIndex + j
                            } else if (indexToScroll == -1 && currentSuratAyat.number != 1 && item is ContinuousAyatAdapter &&
                                item.ayats.any { it.id == currentSuratAyat.id }
                            ) {
                                indexToScroll = currentIndex + j
                            }
                        }
                    }
                    currentIndex += ayaats.size
                    items.addAll(ayaats)
                }

                if (indexToScroll != -1) {
                    pendingScrollTarget = ScrollTarget(
                        indexToScroll,
                        0,
                        if (currentSuratAyat != null && currentSuratAyat.number != 1) currentSuratAyat.id else null
                    )
                }
                continuousItems.value = items
            } catch (e: Exception) {
                // Any failure is logged and the last published list stays in place.
                Timber.e(e)
            }
        }
    }

    fun loadCurrentReciter() {
        viewModelScope.launch {
            reciter.postValue(rennevexService.getCurrentReciter())
        }
    }

    fun loadAyatGroupList() {
        viewModelScope.launch {
            ayatGroupList.postValue(loadGroups())
            isAyatGroupListLoaded = true
            isRennevexActive = true
        }
    }

    /** The pages of the pager: the surats or the juz, in order. */
    protected abstract suspend fun loadGroups(): List<Numbered>

    /** Opens the repeat-rules dialog with the rules as stored. */
    fun onRennevexRulesClicked() {
        viewModelScope.launch {
            rennevexRulesEvent.value = RennevexRulesData(
                ayatRepository.listSurat(settingsRepository.getTranslationLang()),
                rennevexRepository.getActiveRepeatScope(),
                playAllRuleRepository.get(),
                playCurrentSuratRuleRepository.get(),
                playSpecificAyatRuleRepository.get()
            )
        }
    }

    /**
     * Marks the ayat chosen in the continuous menu as last read. On the ayat that holds the mark
     * ("Undo"), the earlier last read is saved again and the mark moves to its ayat.
     */
    fun makeSelectedAsLastRead() {
        val selected = highlightedAyat ?: return
        viewModelScope.launch {
            val location = if (ayatGroup is Juz) ReadLocation.JUZ else ReadLocation.SURAT
            val ayat = bookmarkService.markAsLastRead(selected, location, translationRepository, settingsRepository, ayatBookmarkUseCase) {
                ayatUpdatedEvent.value = it
            } ?: return@launch
            ayat.highlighted = true
            ayatUpdatedEvent.value = ayat
            val juz = juzOf(ayat)
            lastReadMarkedEvent.value = LastRead(
                ayat.surat.name,
                TajwidTextColorizer.getAyatNumberText(ayat.surat.number, ayat.number, context),
                ayat.progressInJuz(juz),
                juz.number
            )
        }
    }

    fun downloadWholeSuratAudio(ayat: Ayat) {
        viewModelScope.launch {
            val reciter = rennevexService.getCurrentReciter()
            // The ayah count is at least 1, so the percentage division below never divides by zero.
            val ayah = if (ayat.surat.ayatCount >= 1) ayat.surat.ayatCount else 1
            val surahNumber = ayat.surat.number
            downloadProgressText.postValue(
                context.getString(R.string.downloading_surat_name, ayat.surat.name)
            )
            isDownloading.postValue(true)

            // Shows the progress before the download starts, so the message does not stay on the surat
            // name until the first poll.
            updateSurahDownloadProgress(surahNumber, reciter.id, ayah)
            // Every ayat of the surat goes to the download queue.
            for (number in 1..ayah) {
                translationRepository.getAyat(
                    surahNumber, number, settingsRepository.getArabicScriptType(),
                    settingsRepository.getTranslationLang(), TransliterationType.KEMENAG
                )?.let { rennevexDownloadService.requestDownload(reciter, it) }
            }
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
            // Runs at least once, then repeats every second until every ayat is downloaded.
            do {
                val downloaded = updateSurahDownloadProgress(surahNumber, reciterId, ayah)
                delay(1000)
            } while (downloaded < ayah && isDownloading.value == true)
            isDownloading.postValue(false)
        }
    }

    /** Stops following a whole-surat download (the panel's cancel button). */
    fun cancelWholeSuratDownload() {
        dataJob?.cancel()
        isDownloading.value = false
    }

    /** Stores the rules chosen in the repeat-rules dialog; the active scope decides which applies. */
    fun updateRennevexRules(
        scope: RennevexRepeatScope,
        playAllRule: PlayAllRule,
        playCurrentSuratRule: PlayCurrentSuratRule,
        playSpecificAyatRule: PlaySpecificAyatRule
    ) {
        viewModelScope.launch {
            rennevexRepository.setActiveRepeatScope(scope)
            playAllRuleRepository.save(playAllRule)
            playCurrentSuratRuleRepository.save(playCurrentSuratRule)
            playSpecificAyatRuleRepository.save(playSpecificAyatRule)
            EventBus.getDefault().post(RennevexRulesUpdatedEvent())
        }
    }

    /** Stores the murotal download mode chosen in its dialog, then plays from the ayat again. */
    fun setRennevexDownloadMode(manualOffline: Boolean, ayat: Ayat) {
        val mode = if (manualOffline) RennevexDownloadMode.MANUAL_OFFLINE else RennevexDownloadMode.AUTOMATIC
        settingsRepository.prefs.edit()
            .putString(context.getString(R.string.rennevex_download_pref_key), mode.value)
            .apply()
        playFromAyatEvent.value = ayat
    }

    /** The bookmarks of the ayat chosen in the continuous menu were edited; it may have none left. */
    fun selectedAyatBookmarkEdited() {
        val ayat = highlightedAyat ?: return
        viewModelScope.launch {
            ayat.bookmarked = ayatBookmarkUseCase.isBookmarked(ayat.surat.number, ayat.number)
            ayatUpdatedEvent.value = ayat
            bookmarkEditedEvent.value = Unit
        }
    }

    abstract fun playAyat(ayat: Ayat)

    abstract fun goToAyat(ayat: Ayat)

    abstract fun goToJuz(juz: Juz, shouldShowDescription: Boolean)

    abstract fun goToSurat(surat: Surat)
}

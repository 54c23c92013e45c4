package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data2.BookmarkDao
import app.quran.Ayat
import app.quran.AyatWordByWord
import app.quran.Juz
import app.quran.Numbered
import app.quran.Surat
import app.quran.wordbyword.WordByWordItem
import com.xwray.groupie.Item
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.kotlin.domain.WordByWordTranslationLang
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.WordByWordRepositoryImpl
import com.zenvavio.quran.module.rennevex.event.RecitingAyatEvent
import com.zenvavio.quran.module.rennevex.event.RennevexStoppedEvent
import com.zenvavio.quran.module.rennevex.event.StopRecitingEvent
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizer
import com.zenvavio.quran.scene.readayatgroup.markAsLastRead
import com.zenvavio.quran.scene.readsurat.ReadSuratMarker
import com.zenvavio.quran.scene.readsurat.AyatSelectedEvent
import com.zenvavio.quran.scene.readsurat.ReadSuratSignal
import com.zenvavio.quran.scene.readsurat.ReadSuratAyatStateEvent
import com.zenvavio.quran.scene.readsurat.JuzSelectedEvent
import com.zenvavio.quran.scene.readsurat.RennevexControlVisibilityChangedEvent
import com.zenvavio.quran.scene.readsurat.ReadSuratToken
import com.zenvavio.quran.scene.readsurat.SuratSelectedEvent
import com.zenvavio.quran.scene.readsurat.ReadSuratViewModeEvent
import kotlinx.coroutines.launch
import com.hadilq.liveevent.LiveEvent
import meldenix.AyatRowItem
import meldenix.SuratHeaderItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.settings.SettingsReader
import timber.log.Timber

/**
 * Base view model for reading a single surat or juz. It reacts to [EventBus] events that change
 * the displayed or playing ayat.
 */
abstract class ReadSingleAyatGroupViewModel(
    @SuppressLint("StaticFieldLeak") val context: Context,
    val preferenceStore: SettingsReader,
    protected val lastReadService: LastReadServiceImpl,
    val wordByWordRepository: WordByWordRepositoryImpl,
    val ayatRepository: AyatRepositoryImpl,
    val savedState: SavedStateHandle,
    val bookmarkDao: BookmarkDao,
    protected val juzRepository: JuzRepositoryImpl,
    protected val userRepository: UserRepositoryImpl,
) : ViewModel() {

    lateinit var ayatGroup: Numbered
    var ayatGroupSource: ReadAyatGroupSource? = null
    var ayatListLoaded = false
    var highlightedAyat: Ayat? = null
    var selectedAyat: Ayat? = null
    var pendingAyat: Ayat? = null
    var needsReload = false
    /** Set once the first list is shown; the sticky scroll events wait for it. */
    val ayatGroupsNeedsReloading: Boolean
        get() = needsReload

    /** The group this page shows. */
    val currentAyatGroup: Numbered
        get() = ayatGroup

    /** The ayat at the top of the list, or the one tapped last. */
    val ayatSelection: Ayat?
        get() = selectedAyat ?: pendingAyat

    val preferences: SettingsReader
        get() = preferenceStore

    init {
        // Every subscribed handler, including the sticky scroll ones, stays live until onCleared
        // unregisters this instance.
        EventBus.getDefault().register(this)
    }

    val ayatListLiveData = MutableLiveData<AyatListData>()
    val loadingStateLiveData = MutableLiveData<WordByWordData>()
    val fastScrollEnabledLiveData = MutableLiveData<Boolean>()
    val ayatDisplayConfigLiveData = MutableLiveData(createDisplayConfig())
    val wordByWordConfigLiveData = MutableLiveData(createAyatRowConfig())
    val rennevexControlVisibilityLiveData = MutableLiveData<Int?>()

    /**
     * Read once at construction; later changes arrive through SuratViewModeEvent.
     */
    val ayatViewModeLiveData = MutableLiveData(preferenceStore.getAyatViewMode())
    val ayatSelectionLiveData = MutableLiveData<HeaderInfo>()

    val navigationEvent = LiveEvent<AyatMenuData>()
    val ayatUpdateEvent = LiveEvent<Ayat>()
    val playingAyatEvent = LiveEvent<Ayat>()
    val showLoadingEvent = LiveEvent<Surat>()
    val scrollEvent = LiveEvent<Ayat>()
    val errorEvent = LiveEvent<Ayat>()
    val toastEvent = LiveEvent<LastRead>()
    val startPlayingEvent = LiveEvent<Ayat>()
    val finishedPlayingEvent = LiveEvent<Ayat>()
    val showContentEvent = LiveEvent<Unit>()
    val snackbarEvent = LiveEvent<Ayat>()
    val dismissEvent = LiveEvent<Unit>()

    /** The scrolling state saved with the fragment, restored after a list load. */
    val scrollingState: Parcelable?
        get() = getSavedScrollingState()

    fun createDisplayConfig(): AyatDisplayConfig {
        return preferenceStore.run {
            AyatDisplayConfig(
                arabicTextSize = getArabicTextSize(),
                translationTextSize = getTranslationTextSize(),
                arabicType = getArabicScriptType()
            )
        }
    }

    private fun createAyatRowConfig(): AyatRowDisplayConfig {
        val showArabic = preferenceStore.run {
            // Arabic and translation default to shown, transliteration to hidden.
            prefs.getBoolean(
                context.getString(R.string.show_arabic_pref_key),
                true
            )
        }
        val showTranslation = preferenceStore.run {
            prefs.getBoolean(
                context.getString(R.string.show_translation_pref_key),
                true
            )
        }
        val showTransliteration = preferenceStore.run {
            prefs.getBoolean(
                context.getString(R.string.show_transliteration_pref_key),
                false
            )
        }
        return AyatRowDisplayConfig().apply {
            this.showArabic = showArabic
            this.showTranslation = showTranslation
            this.showTransliteration = showTransliteration
        }
    }

    fun getSavedScrollingState(): Parcelable? {
        // The key must match the one the scrolling state was stored under. Null when nothing was
        // saved.
        return savedState["scrollingState"]
    }

    /**
     * Start loading the list of ayat. If we have loaded before, then simply abort loading. If you
     * want to reload, then set [ayatListLoaded] to false first.
     */
    fun loadAyatList() {
        // The flag blocks repeat loads; the source-change and view-mode handlers clear it before
        // calling this so a reload goes through.
        if (ayatListLoaded) {
            Timber.d("ayat list already loaded")
            return
        }
        val source = ayatGroupSource ?: return
        viewModelScope.launch {
            val displayConfig = createDisplayConfig()
            val rowConfig = createAyatRowConfig()
            if (ayatViewModeLiveData.value == AyatViewMode.WORD_BY_WORD) {
                // One row per ayat with its words, in the word-by-word language of the settings.
                val code = preferenceStore.prefs.getString(
                    context.getString(R.string.word_by_word_lang_pref_key),
                    WordByWordTranslationLang.INDONESIA.code
                )!!
                val wordByWordList = ArrayList(source.loadWordByWordTranslation(WordByWordTranslationLang.Companion.fromCode(code)))
                val items = ArrayList<WordByWordItem>()
                for (ayatWordByWord in wordByWordList) {
                    items.add(WordByWordItem(ayatWordByWord, displayConfig.arabicType, displayConfig.translationTextSize))
                }
                loadingStateLiveData.value = WordByWordData(wordByWordList, items, displayConfig)
            } else {
                val ayatList = source.loadAyatRows(
                    preferenceStore.getArabicScriptType(),
                    preferenceStore.getTranslationLang(),
                    preferenceStore.getTransliterationType()
                )
                // Each surat starts with its header.
                val items = ArrayList<Item<*>>()
                for (ayat in ayatList) {
                    if (ayat.number == 1) {
                        items.add(SuratHeaderItem(ayat.surat))
                    }
                    items.add(AyatRowItem(context, ayat, displayConfig, rowConfig))
                }
                ayatListLiveData.value = AyatListData(ayatList, items, displayConfig, rowConfig, null, null)
            }
            // Update flag
            ayatListLoaded = true
        }
    }

    /**
     * A tap on an ayat opens its menu, with its last-read and bookmark flags.
     */
    open fun onAyatClicked(ayat: Ayat) {
        this.selectedAyat = ayat
        viewModelScope.launch {
            // Ayat whose surat number is 0 are still stored as clicked but never open the menu.
            if (ayat.surat.number != 0) {
                navigationEvent.value = AyatMenuData(ayat, ayat.highlighted, ayat.bookmarked)
            }
        }
    }

    /**
     * Marks the tapped ayat as last read, where this page is a surat or a juz. On the ayat that
     * holds the mark ("Undo"), the earlier last read is saved again and the mark moves to its ayat.
     */
    fun makeSelectedAsLastRead() {
        val selected = selectedAyat ?: return
        viewModelScope.launch {
            val location = if (ayatGroup is Juz) ReadLocation.JUZ else ReadLocation.SURAT
            val ayat = lastReadService.markAsLastRead(selected, location, ayatRepository, preferenceStore, bookmarkDao) {
                ayatUpdateEvent.value = it
            } ?: return@launch
            ayat.highlighted = true
            ayatUpdateEvent.value = ayat
            val juz = juzOf(ayat)
            toastEvent.value = LastRead(
                ayat.surat.name,
                TajwidTextColorizer.getAyatNumberText(ayat.surat.number, ayat.number, context),
                ayat.progressInJuz(juz),
                juz.number
            )
        }
    }

    /** The tapped ayat was bookmarked from its menu. */
    suspend fun selectedAyatBookmarked() {
        val ayat = selectedAyat ?: return
        ayat.bookmarked = true
        ayatUpdateEvent.value = ayat
        scrollEvent.value = ayat
    }

    /** The tapped ayat's bookmarks were edited; it may have none left. */
    suspend fun selectedAyatBookmarksEdited() {
        val ayat = selectedAyat ?: return
        ayat.bookmarked = bookmarkDao.isBookmarked(ayat.surat.number, ayat.number)
        ayatUpdateEvent.value = ayat
        errorEvent.value = ayat
    }

    /** The juz of the last header, reused while the top ayat stays in it. */
    private var topJuz: Juz? = null

    /** The header shows the juz, surat and page of the ayat at the top of the list. */
    fun updateTopAyat(ayat: Ayat) {
        // Called on every scroll: the juz list is read again only when the top ayat leaves the juz.
        val juz = topJuz?.takeIf { ayat.id in it.startAyatId..it.endAyatId } ?: juzOf(ayat).also { topJuz = it }
        // AyatRepositoryImpl puts the mushaf page in the Ayat field named wordCount.
        ayatSelectionLiveData.value = HeaderInfo(juz.number, ayat.surat.number, ayat.surat.name, ayat.surat.ayatCount, ayat.wordCount, ayat.progressInJuz(juz))
    }

    /** At the end of the list the juz progress is that of the last ayat. */
    fun updateJuzProgress(ayat: Ayat) {
        updateTopAyat(ayat)
    }

    /** The juz whose ayat-id range holds the ayat. */
    fun juzOf(ayat: Ayat): Juz = juzRepository.listJuz().first { ayat.id in it.startAyatId..it.endAyatId }

    private fun isInGroup(ayat: Ayat): Boolean {
        val group = ayatGroup
        return (group is Surat && ayat.surat == group) || (group is Juz && ayat.id in group.startAyatId..group.endAyatId)
    }

    abstract fun onScrollToAyat(event: AyatSelectedEvent)

    abstract fun onScrollToJuz(event: JuzSelectedEvent)

    abstract fun onScrollToSurat(event: SuratSelectedEvent)

    @Subscribe
    fun onAyatDisplayConfigUpdated(event: ReadSuratMarker) {
        ayatDisplayConfigLiveData.value = createDisplayConfig()
        // Fast scroll defaults to on. postValue delivers on the main thread later, so it may land
        // after displayConfig.
        val isFastScrollEnabled = preferenceStore.prefs.getBoolean("enable_fast_scroll", true)
        fastScrollEnabledLiveData.postValue(isFastScrollEnabled)
    }

    @Subscribe
    fun onAyatFinishedPlaying(event: StopRecitingEvent) {
        val finishedAyat = event.ayat
        // Only ayat in the shown group update the UI: a surat is matched by equality, a juz by
        // its ayat-id range.
        if (isInGroup(finishedAyat)) {
            finishedPlayingEvent.value = finishedAyat
        }
    }

    @Subscribe
    fun onAyatRowDisplayConfigUpdated(event: ReadSuratToken) {
        wordByWordConfigLiveData.value = createAyatRowConfig()
    }

    @Subscribe
    fun onAyatSourceChangedEvent(event: ReadSuratSignal) {
        ayatListLoaded = false
        loadAyatList()
    }

    @Subscribe
    fun onAyatStartPlaying(event: RecitingAyatEvent) {
        val ayat = event.ayat
        // Same filter as onAyatFinishedPlaying; events for other groups change nothing here.
        if (isInGroup(ayat)) {
            playingAyatEvent.value = ayat
            startPlayingEvent.value = ayat
        }
    }

    @Subscribe
    fun onAyatUpdated(event: ReadSuratAyatStateEvent) {
        // postValue lets this handler run on any thread; the value reaches observers later on the
        // main thread.
        ayatUpdateEvent.postValue(event.ayatState)
    }

    @Subscribe
    fun onAyatViewModeUpdated(event: ReadSuratViewModeEvent) {
        // A new view mode changes the row layout, so the whole list is rebuilt.
        ayatViewModeLiveData.value = event.viewMode
        ayatListLoaded = false
        loadAyatList()
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onRennevexControlVisibilityChanged(event: RennevexControlVisibilityChangedEvent) {
        rennevexControlVisibilityLiveData.value = event.height
    }

    @Subscribe
    fun onRennevexStopped(event: RennevexStoppedEvent) {
        rennevexControlVisibilityLiveData.value = 0
    }
}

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
import app.work.model.AlarmSourceBinding
import app.work.model.QiblaFragmentBinding
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvavio.prayertime.R
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkServiceImpl
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.WordByWordRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.scene.readsurat.AyatDisplayConfigUpdatedEvent
import com.zenvavio.quran.scene.readsurat.AyatSourceChangedEvent
import com.zenvavio.quran.scene.readsurat.AyatUpdatedEvent
import com.zenvavio.quran.scene.readsurat.ScrollToAyatEvent
import com.zenvavio.quran.scene.readsurat.ScrollToJuzEvent
import com.zenvavio.quran.scene.readsurat.ScrollToSuratEvent
import com.zenvavio.quran.scene.readsurat.SuratHeightEvent
import com.zenvavio.quran.scene.readsurat.SuratRefreshEvent
import com.zenvavio.quran.scene.readsurat.SuratViewModeEvent
import kotlinx.coroutines.launch
import livedata.LiveEvent
import model.Ayat
import model.AyatGroup
import model.Juz
import model.Surat
import rennevex.AyatFinishedPlayingEvent
import rennevex.AyatStartedPlayingEvent
import rennevex.RennevexStoppedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import playback.PlaybackSource
import app.settings.SettingsReader
import usecase.AyatBookmarkUseCase

/**
 * Base view model for reading a single surat or juz. It reacts to [EventBus] events that change
 * the displayed or playing ayat.
 */
abstract class ReadSingleAyatGroupViewModel(
    @SuppressLint("StaticFieldLeak") protected val context: Context,
    protected val settings: SettingsReader,
    protected val binding: QiblaFragmentBinding,
    protected val bookmarkService: BookmarkServiceImpl,
    wordByWordRepository: WordByWordRepositoryImpl,
    protected val quranRepository: QuranRepositoryImpl,
    protected val savedStateHandle: SavedStateHandle,
    protected val ayatBookmarkUseCase: AyatBookmarkUseCase,
    protected val juzRepository: JuzRepositoryImpl,
    protected val alarmSourceBinding: AlarmSourceBinding,
    protected val playbackSource: PlaybackSource,
    protected val userRepository: UserRepositoryImpl,
) : ViewModel() {

    lateinit var ayatGroup: AyatGroup
    var selectedAyatGroup: Juz? = null
    var ayatListAdapter: ReadAyatGroupSource? = null
    var ayatListLoaded = false
    var selectedAyat: Ayat? = null
    var clickedAyat: Ayat? = null
    var playingAyat: Ayat? = null

    init {
        a9.e0_2.l(arrayOf())
        // Every subscribed handler, including the sticky scroll ones, stays live until onCleared
        // unregisters this instance.
        EventBus.getDefault().register(this)
    }

    val loading: LiveData<Any?>
        get() = _loading
    private val _loading = MutableLiveData<Any?>()
    val scrollToYPositionEvent: LiveData<Any?>
        get() = _scrollToYPositionEvent
    private val _scrollToYPositionEvent = MutableLiveData<Any?>()
    val emptyPlaceholder: LiveData<Any?>
        get() = _emptyPlaceholder
    private val _emptyPlaceholder = MutableLiveData<Any?>()

    val displayConfig = MutableLiveData(createDisplayConfig())
    val scrollingState: LiveData<Any?>
        get() = _scrollingState
    private val _scrollingState = MutableLiveData<Any?>()

    /**
     * Read once at construction; later changes arrive through SuratViewModeEvent.
     */
    val ayatViewMode = MutableLiveData(settings.ayatViewMode)
    val rowConfig = MutableLiveData(createAyatRowConfig())
    val rennevexControlVisibility = MutableLiveData<Int?>()

    val fastScrollEnabled = MutableLiveData<Boolean>()

    val errorEvent: LiveData<Any?>
        get() = _errorEvent
    private val _errorEvent = LiveEvent<Any?>()
    val scrollToPositionEvent: LiveData<Any?>
        get() = _scrollToPositionEvent
    private val _scrollToPositionEvent = LiveEvent<Any?>()
    val ayatModifiedEvent: LiveData<Ayat?>
        get() = _ayatModifiedEvent
    private val _ayatModifiedEvent = LiveEvent<Ayat?>()
    val playAyatEvent: LiveData<Ayat>
        get() = _playAyatEvent
    private val _playAyatEvent = LiveEvent<Ayat>()
    val showSourceEvent: LiveData<Any?>
        get() = _showSourceEvent
    private val _showSourceEvent = LiveEvent<Any?>()
    val changeJuzEvent: LiveData<Any?>
        get() = _changeJuzEvent
    private val _changeJuzEvent = LiveEvent<Any?>()
    val changeSuratEvent: LiveData<Any?>
        get() = _changeSuratEvent
    private val _changeSuratEvent = LiveEvent<Any?>()
    val stopRennevexEvent: LiveData<Any?>
        get() = _stopRennevexEvent
    private val _stopRennevexEvent = LiveEvent<Any?>()
    val playAyatUiEvent: LiveData<Any?>
        get() = _playAyatUiEvent
    private val _playAyatUiEvent = LiveEvent<Any?>()
    val pauseAyatUiEvent: LiveData<Ayat?>
        get() = _pauseAyatUiEvent
    private val _pauseAyatUiEvent = LiveEvent<Ayat?>()
    val viewModeUpdatedEvent: LiveData<Any?>
        get() = _viewModeUpdatedEvent
    private val _viewModeUpdatedEvent = LiveEvent<Any?>()
    val scrollToAyatEvent: LiveData<Any?>
        get() = _scrollToAyatEvent
    private val _scrollToAyatEvent = LiveEvent<Any?>()

    fun createDisplayConfig(): DisplayConfig {
        return settings.run {
            DisplayConfig(
                arabicFontSize = arabicTextSize,
                translationFontSize = translationTextSize,
                arabicScriptType = arabicScriptType
            )
        }
    }

    private fun createAyatRowConfig(): AyatRowDisplayConfig {
        val showArabic = settings.run {
            // Arabic and translation default to shown, transliteration to hidden.
            prefs.getBoolean(
                context.getString(R.string.show_arabic_pref_key),
                true
            )
        }
        val showTranslation = settings.run {
            prefs.getBoolean(
                context.getString(R.string.show_translation_pref_key),
                true
            )
        }
        val showTransliteration = settings.run {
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
        return savedStateHandle["scrollingState"]
    }

    /**
     * Start loading the list of ayat. If we have loaded before, then simply abort loading. If you
     * want to reload, then set [ayatListLoaded] to false first.
     */
    fun loadAyatList() {
        // The flag blocks repeat loads; the source-change and view-mode handlers clear it before
        // calling this so a reload goes through.
        if (ayatListLoaded) {
            a9.e0_2.l(arrayOf())
            return
        }
        a9.e0_2.l(arrayOf())
        viewModelScope.launch {
            // The list is a flattened sequence of headers and ayat: two surats with 3 and 2 ayat
            // give 7 items, each header followed by its ayat.
            quranRepository.readAyatList().mapState(
                block = { suratList ->
                    // Each surat becomes one SuratHeaderUiModel followed by its ayat
                    suratList.map { surat -> listOf(SuratHeaderUiModel(surat)) + surat.ayatList }
                        .flatten()
                },
                success = { ayatList ->
                    // Select the start ayat that should be visible to the user
                    val startAyat: Ayat =
                        selectedAyat ?: (ayatList.first { it is Ayat } as Ayat)
                    _loading.value = null
                    ayatListAdapter = ReadAyatGroupSource(ayatList)
                    _scrollToPositionEvent.value = ayatListAdapter?.getAyatIndex(startAyat)
                    ayatGroup = startAyat.ayatGroup

                    // Update flag
                    ayatListLoaded = true

                    // Add new reading history since we changed ayatGroup
                    ayatBookmarkUseCase.createReadingHistory(
                        surat = startAyat.surat,
                        ayat = startAyat
                    )

                    // Reset click indicator here
                    selectedAyat = null
                },
                loading = { _loading.value = null },
                error = {
                    _loading.value = null
                    _errorEvent.value = null
                }
            )
        }
    }

    open fun onAyatClicked(ayat: Ayat) {
        this.clickedAyat = ayat
        viewModelScope.launch {
            // Ayat whose surat number is 0 are still stored as clicked but never emit a play
            // request.
            if (ayat.surat.number != 0) {
                _playAyatEvent.value = ayat
            }
        }
    }

    @Subscribe(sticky = true)
    abstract fun onScrollToAyat(event: ScrollToAyatEvent)

    @Subscribe(sticky = true)
    abstract fun onScrollToJuz(event: ScrollToJuzEvent)

    @Subscribe(sticky = true)
    abstract fun onScrollToSurat(event: ScrollToSuratEvent)

    @Subscribe
    fun onAyatDisplayConfigUpdated(event: AyatDisplayConfigUpdatedEvent) {
        displayConfig.value = createDisplayConfig()
        // Fast scroll defaults to on. postValue delivers on the main thread later, so it may land
        // after displayConfig.
        val isFastScrollEnabled = settings.prefs.getBoolean("enable_fast_scroll", true)
        fastScrollEnabled.postValue(isFastScrollEnabled)
    }

    @Subscribe
    fun onAyatFinishedPlaying(event: AyatFinishedPlayingEvent) {
        val finishedAyat = event.ayat
        // Only ayat in the shown group update the UI: a surat is matched by equality, a juz by
        // number.
        if (ayatGroup is Surat && finishedAyat.surat == ayatGroup) {
            _pauseAyatUiEvent.value = finishedAyat
        } else if (ayatGroup is Juz && finishedAyat.juzNumber == (ayatGroup as Juz).number) {
            _pauseAyatUiEvent.value = finishedAyat
        }
    }

    @Subscribe
    fun onAyatRowDisplayConfigUpdated(event: SuratRefreshEvent) {
        rowConfig.value = createAyatRowConfig()
    }

    @Subscribe
    fun onAyatSourceChangedEvent(event: AyatSourceChangedEvent) {
        a9.e0_2.l(arrayOf())
        ayatListLoaded = false
        loadAyatList()
    }

    @Subscribe
    fun onAyatStartPlaying(event: AyatStartedPlayingEvent) {
        val ayat = event.ayat
        // Same filter as onAyatFinishedPlaying; events for other groups change nothing here.
        if (ayatGroup is Surat && ayat.surat == ayatGroup) {
            _playAyatEvent.value = ayat
            _playAyatUiEvent.value = ayat
        } else if (ayatGroup is Juz && ayat.juzNumber == (ayatGroup as Juz).number) {
            _playAyatEvent.value = ayat
            _playAyatUiEvent.value = ayat
        }
        // The analytics event is logged for every started ayat, including those outside the shown
        // group.
        val bundle = Bundle()
        bundle.putString("surat", ayat.surat.name)
        bundle.putInt("ayat", ayat.number)
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
            .logEvent("play_ayat", bundle)
    }

    @Subscribe
    fun onAyatUpdated(event: AyatUpdatedEvent) {
        // postValue lets this handler run on any thread; the value reaches observers later on the
        // main thread.
        _ayatModifiedEvent.postValue(event.ayat)
    }

    @Subscribe
    fun onAyatViewModeUpdated(event: SuratViewModeEvent) {
        // A new view mode changes the row layout, so the whole list is rebuilt.
        ayatViewMode.value = event.viewMode
        a9.e0_2.l(arrayOf())
        ayatListLoaded = false
        loadAyatList()
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onRennevexControlVisibilityChanged(event: SuratHeightEvent) {
        rennevexControlVisibility.value = event.visibility
    }

    @Subscribe
    fun onRennevexStopped(event: RennevexStoppedEvent) {
        rennevexControlVisibility.value = 0
    }
}

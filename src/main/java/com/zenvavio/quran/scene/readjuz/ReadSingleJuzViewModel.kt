package com.zenvavio.quran.scene.readjuz

import a9.e0_2
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.settings.SettingsReader
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkServiceImpl
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.WordByWordRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupViewModel
import com.zenvavio.quran.scene.readsurat.ScrollToAyatEvent
import com.zenvavio.quran.scene.readsurat.ScrollToJuzEvent
import com.zenvavio.quran.scene.readsurat.ScrollToSuratEvent
import ei.AyatBookmarkUseCase
import gn.EventBus
import gn.Subscribe
import app.work.model.AlarmSourceBinding
import app.work.model.QiblaFragmentBinding
import ki.UserPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import yh.Juz

class ReadSingleJuzViewModel(
    context: Context,
    settings: SettingsReader,
    qiblaFragmentBinding: QiblaFragmentBinding,
    bookmarkService: BookmarkServiceImpl,
    wordByWordRepository: WordByWordRepositoryImpl,
    quranRepository: QuranRepositoryImpl,
    savedStateHandle: SavedStateHandle,
    ayatBookmarkUseCase: AyatBookmarkUseCase,
    juzRepository: JuzRepositoryImpl,
    alarmSourceBinding: AlarmSourceBinding,
    userPreferences: UserPreferences,
    userRepository: UserRepositoryImpl,
) : ReadSingleAyatGroupViewModel(
    context,
    settings = settings,
    qiblaFragmentBinding = qiblaFragmentBinding,
    bookmarkService = bookmarkService,
    wordByWordRepository = wordByWordRepository,
    quranRepository = quranRepository,
    savedState = savedStateHandle,
    bookmarkUseCase = ayatBookmarkUseCase,
    juzRepository = juzRepository,
    alarmSourceBinding = alarmSourceBinding,
    userPreferences = userPreferences,
    userRepository = userRepository
) {

    /**
     * Sticky subscription, so the event can arrive before this page's ayat list is ready.
     */
    @Subscribe(sticky = true)
    override fun onScrollToAyat(event: ScrollToAyatEvent) {
        e0_2.l()
        viewModelScope.launch {
            // Wait until the ayat list has been loaded
            while (!ayatListLoaded) {
                // Polls every 50 ms with no time limit, and stops only when the list loads or
                // viewModelScope is cancelled.
                delay(50)
            }
            // This view model serves juz pages, and the cast throws if the group is not a Juz.
            val ayatGroup = getAyatGroup()
            (ayatGroup as Juz).also { juz ->
                if (event.ayat.juzNumber == juz.number) {
                    scrollToAyat.value = event.ayat
                    EventBus.getDefault().k(event)
                }
            }
        }
    }

    @Subscribe(sticky = true)
    override fun onScrollToJuz(event: ScrollToJuzEvent) {
        // Unlike the other two handlers, this one does not wait for the list, and it compares the
        // whole group with the juz rather than a number.
        val ayatGroup = getAyatGroup()
        if (event.juz == ayatGroup) {
            scrollToJuz.value = Unit
            EventBus.getDefault().k(event)
        }
    }

    @Subscribe(sticky = true)
    override fun onScrollToSurat(event: ScrollToSuratEvent) {
        viewModelScope.launch {
            // Wait until the ayat list has been loaded
            while (!ayatListLoaded) {
                delay(50)
            }
            // A surat is matched through the juz of its first ayat, so only the page where the
            // surat starts scrolls to it. `!!` throws if that ayat is missing.
            val ayat = quranRepository.getAyatOfSurat(
                sourceId = event.surat.number,
                ayatNumber = 1,
                arabicType = settings.getArabicScriptType(),
                translationLang = settings.getTranslationLang()
            )!!
            val ayatGroup = getAyatGroup()
            val currentJuz = ayatGroup as Juz
            if (ayat.juzNumber == currentJuz.number) {
                scrollToSurat.value = event.surat
                EventBus.getDefault().k(event)
            }
        }
    }
}

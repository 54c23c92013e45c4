/*
 * Handles, for one juz page, the sticky navigation events that the GoTo*Coroutine classes post,
 * and forwards each one to this page's UI events only if its target falls inside this page's juz.
 * Ayat and surat events wait in a coroutine, polling ayatGroupsNeedsReloading, before the range
 * check; the juz event is checked at once. An event is removed only when it matches, so a page
 * that doesn't match leaves it for others.
 */
package com.zenvavio.quran.scene.readjuz

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data2.BookmarkDao
import app.settings.SettingsReader
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.WordByWordRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupViewModel
import com.zenvavio.quran.scene.readsurat.AyatSelectedEvent
import com.zenvavio.quran.scene.readsurat.JuzSelectedEvent
import com.zenvavio.quran.scene.readsurat.SuratSelectedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.quran.Juz

class ReadSingleJuzViewModel(
    context: Context,
    settings: SettingsReader,
    lastReadService: LastReadServiceImpl,
    wordByWordRepository: WordByWordRepositoryImpl,
    quranRepository: AyatRepositoryImpl,
    savedStateHandle: SavedStateHandle,
    bookmarkDao: BookmarkDao,
    juzRepository: JuzRepositoryImpl,
    userRepository: UserRepositoryImpl,
) : ReadSingleAyatGroupViewModel(
    context,
    preferenceStore = settings,
    lastReadService = lastReadService,
    wordByWordRepository = wordByWordRepository,
    ayatRepository = quranRepository,
    savedState = savedStateHandle,
    bookmarkDao = bookmarkDao,
    juzRepository = juzRepository,
    userRepository = userRepository
) {

    @Subscribe(sticky = true)
    override fun onScrollToAyat(event: AyatSelectedEvent) {
        viewModelScope.launch {
            // Wait until the ayat list has been loaded
            while (!ayatGroupsNeedsReloading) {
                // Polls every 50 ms and exits only once the flag becomes true; until then the
                // coroutine keeps running within viewModelScope.
                delay(50)
            }
            val ayatGroup = currentAyatGroup
            (ayatGroup as Juz).also { juz ->
                if (event.ayat.id in juz.startAyatId..juz.endAyatId) {
                    playingAyatEvent.value = event.ayat
                    // Removing the event only on a match keeps it available to a page whose juz
                    // does contain the ayat.
                    EventBus.getDefault().removeStickyEvent(event)
                }
            }
        }
    }

    @Subscribe(sticky = true)
    override fun onScrollToJuz(event: JuzSelectedEvent) {
        val ayatGroup = currentAyatGroup
        // Compared with equals; runs immediately, with no wait for loading.
        if (event.juz == ayatGroup) {
            showContentEvent.value = Unit
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    @Subscribe(sticky = true)
    override fun onScrollToSurat(event: SuratSelectedEvent) {
        viewModelScope.launch {
            // Wait until the ayat list has been loaded
            while (!ayatGroupsNeedsReloading) {
                delay(50)
            }
            // Looks up ayat 1 of the surat with the current settings; the !! throws if it is
            // missing.
            val ayat = ayatRepository.getAyat(
                event.surat.number,
                1,
                preferenceStore.getArabicScriptType(),
                preferenceStore.getTranslationLang(),
                TransliterationType.KEMENAG
            )!!
            val ayatGroup = currentAyatGroup
            val currentJuz = ayatGroup as Juz
            // Only the juz holding the surat's opening ayat reacts; later juz pages that continue
            // the same surat do not.
            if (ayat.id in currentJuz.startAyatId..currentJuz.endAyatId) {
                showLoadingEvent.value = event.surat
                EventBus.getDefault().removeStickyEvent(event)
            }
        }
    }
}

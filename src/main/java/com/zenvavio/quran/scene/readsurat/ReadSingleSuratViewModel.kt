/*
 * Narrows the ayat-group reader to a single surat by overriding three sticky EventBus handlers.
 * The ayat and juz handlers launch a coroutine on viewModelScope that polls every 50 ms until
 * ayatGroupsNeedsReloading is true, then publish the target ayat through playingAyatEvent if it
 * belongs to this ayatGroup. The surat handler acts at once and signals showContentEvent. A sticky
 * event is removed only on a match, so an event for another surat stays available to other
 * subscribers.
 */
package com.zenvavio.quran.scene.readsurat

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data2.BookmarkDao
import app.settings.SettingsReader
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.WordByWordRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.zenvavio.quran.kotlin.domain.TransliterationType

class ReadSingleSuratViewModel(
    context: Context,
    preferenceStore: SettingsReader,
    lastReadService: LastReadServiceImpl,
    wordByWordRepository: WordByWordRepositoryImpl,
    ayatGroupRepository: AyatRepositoryImpl,
    savedState: SavedStateHandle,
    bookmarkDao: BookmarkDao,
    juzRepository: JuzRepositoryImpl,
    userRepository: UserRepositoryImpl
) : ReadSingleAyatGroupViewModel(
    context,
    preferenceStore,
    lastReadService,
    wordByWordRepository,
    ayatGroupRepository,
    savedState,
    bookmarkDao,
    juzRepository,
    userRepository
) {
  @Subscribe(sticky = true)
  override fun onScrollToAyat(event: AyatSelectedEvent) {
    viewModelScope.launch {
      // The coroutine is cancelled with viewModelScope, so a view model cleared while waiting
      // never acts on the event.
      while (!ayatGroupsNeedsReloading) {
        delay(50)
      }
      if (event.ayat.surat == ayatGroup) {
        playingAyatEvent.value = event.ayat
        EventBus.getDefault().removeStickyEvent(event)
      }
    }
  }

  @Subscribe(sticky = true)
  override fun onScrollToJuz(event: JuzSelectedEvent) {
    viewModelScope.launch {
      while (!ayatGroupsNeedsReloading) {
        delay(50)
      }

      // A juz is resolved to its first ayat using the current script and translation settings; a
      // null result leaves the sticky event in place.
      val ayat = ayatRepository.getFirstAyatInJuz(
          event.juz,
          preferenceStore.getArabicScriptType(),
          preferenceStore.getTranslationLang(),
          TransliterationType.KEMENAG
      )
      if (ayat != null && ayat.surat == ayatGroup) {
        playingAyatEvent.value = ayat
        EventBus.getDefault().removeStickyEvent(event)
      }
    }
  }

  @Subscribe(sticky = true)
  override fun onScrollToSurat(event: SuratSelectedEvent) {
    if (event.surat == ayatGroup) {
      showContentEvent.value = Unit
      EventBus.getDefault().removeStickyEvent(event)
    }
  }
}

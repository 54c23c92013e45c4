package com.zenvavio.quran.scene.readsurat

import android.content.Context
import androidx.lifecycle.p0
import androidx.lifecycle.viewModelScope
import app.data2.FlowCollector
import app.measurement.JuzRepository
import app.support.MultiStateHolder
import app.support.TaggedHolder
import app.support.TypedHolder
import auth.credential.CallbackAdapter
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.WordByWordRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupViewModel
import fn.d_2
import fn.j_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReadSingleSuratViewModel(
    context: Context,
    preferenceStore: TaggedHolder,
    multiStateHolder: MultiStateHolder,
    bookmarkService: LastReadServiceImpl,
    wordByWordRepository: WordByWordRepositoryImpl,
    ayatGroupRepository: AyatRepositoryImpl,
    savedState: p0,
    passwordManager: FlowCollector,
    juzRepository: JuzRepository,
    telemetryLogger: TypedHolder,
    authProvider: CallbackAdapter,
    userRepository: UserRepositoryImpl
) : ReadSingleAyatGroupViewModel(
    context,
    preferenceStore,
    multiStateHolder,
    bookmarkService,
    wordByWordRepository,
    ayatGroupRepository,
    savedState,
    passwordManager,
    juzRepository,
    telemetryLogger,
    authProvider,
    userRepository
) {
  @j_2(sticky = true)
  override fun onScrollToAyat(event: AyatSelectedEvent) {
    viewModelScope.launch {
      // Polls every 50 ms until the flag turns true. There is no timeout; the coroutine ends only
      // when viewModelScope is cancelled.
      while (!ayatGroupsNeedsReloading) {
        delay(50)
      }
      // Only the page holding this surat handles the event. Others ignore it.
      if (event.ayat.surat == ayatGroup) {
        playingAyatEvent.value = event.ayat
        d_2.b().k(event)
      }
    }
  }

  @j_2(sticky = true)
  override fun onScrollToJuz(event: JuzSelectedEvent) {
    // Runs the same wait as the ayat handler before looking up the first ayat of the juz.
    viewModelScope.launch {
      while (!ayatGroupsNeedsReloading) {
        delay(50)
      }

      // The lookup always uses KEMENAG transliteration, whatever the user's preference.
      val ayat = ayatGroupRepository.getFirstAyatInJuz(
          event.juz,
          preferenceStore.arabicType,
          preferenceStore.translationLang,
          TransliterationType.KEMENAG
      )
      if (ayat.page == ayatGroup.number) {
        playingAyatEvent.value = ayat
        d_2.b().k(event)
      }
    }
  }

  @j_2(sticky = true)
  override fun onScrollToSurat(event: SuratSelectedEvent) {
    // Unlike the ayat and juz handlers, this check runs immediately, with no waiting.
    if (event.surat == ayatGroup) {
      showContentEvent.value = Unit
      d_2.b().k(event)
    }
  }
}

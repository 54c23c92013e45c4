/*
 * Runs a translation download for the suggested-translation sheet and reports its progress through
 * the state LiveData. download sets DOWNLOADING at once, then works in viewModelScope: it
 * downloads, makes the language current, clears the suggestion and posts TranslationChangedEvent
 * before setting DOWNLOADED. Any exception is logged and sets FAILED.
 */
package com.zenvavio.quran.scene.setting.translation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.quran.service.impl.TranslationDownloadServiceImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import event.TranslationChangedEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import app.settings.SettingsReader

@HiltViewModel
class SuggestedTranslationDownloadViewModel
@Inject
constructor(
  private val translationService: TranslationDownloadServiceImpl,
  val settings: SettingsReader,
) : ViewModel() {

  enum class State {
    IDLE,
    DOWNLOADING,
    DOWNLOADED,
    FAILED,
  }

  val state = MutableLiveData(State.IDLE)

  fun download(translationLang: TranslationLang) {
    // This is set before the coroutine starts, so the sheet switches to its progress view straight
    // away.
    state.value = State.DOWNLOADING
    viewModelScope.launch {
      try {
        translationService.downloadAndRestore(translationLang.code)
        // The settings change only after the download returns without throwing.
        settings.setTranslationLang(translationLang)
        settings.setSuggestedTranslationLang(null)
        EventBus.getDefault().post(TranslationChangedEvent(translationLang))
        state.value = State.DOWNLOADED
      } catch (exception: Exception) {
        Timber.e(exception)
        state.value = State.FAILED
      }
    }
  }
}

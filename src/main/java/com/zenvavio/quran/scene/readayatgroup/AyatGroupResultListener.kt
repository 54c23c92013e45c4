/*
 * Handles fragment results for the reading activity, and the constructor's type picks the branch.
 * The view-settings branch compares the stored view mode with the view model's. On a change it
 * swaps pager and continuous visibility, reloads content around the top ayat and broadcasts the
 * new mode. It always posts a ReadSuratToken. The other branches refresh the reciter in a
 * coroutine or act on a boolean "message" flag in the result bundle.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.scene.readsurat.ReadSuratToken
import com.zenvavio.quran.scene.readsurat.ReadSuratViewModeEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

// type selects which fragment result this listener handles:
// 0 view settings, 1 reciter, 2 bookmark edited, otherwise bookmark added
class AyatGroupResultListener(val fragment: ReadAyatGroupBaseActivity, val type: Int) :
  (String, Bundle) -> Unit {
  override operator fun invoke(requestKey: String, bundle: Bundle) {
    when (type) {
      0 -> {
        val viewModel = fragment.viewModel
        val viewMode = viewModel.settingsRepository.getAyatViewMode()
        if (viewModel.ayatViewMode.value != viewMode) {
          // The old mode is kept before the overwrite so the pager branch can tell when it is
          // leaving continuous mode.
          val previousViewMode = viewModel.ayatViewMode.value
          viewModel.ayatViewMode.value = viewMode
          // The top ayat is read before any reload, so the new view can return to where the reader
          // was.
          val currentAyat = viewModel.topAyat
          when (viewMode) {
            AyatViewMode.REGULAR, AyatViewMode.WORD_BY_WORD -> {
              viewModel.pagerVisible.value = true
              viewModel.continuousVisible.value = false
              // The group list is loaded only when it is not loaded already. Otherwise the
              // existing list is reused.
              if (!viewModel.isAyatGroupListLoaded) {
                viewModel.loadAyatGroupList()
              }
              // A scroll happens only when leaving continuous mode. For example, CONTINUOUS to
              // REGULAR with a top ayat scrolls, but WORD_BY_WORD to REGULAR does not.
              if (previousViewMode == AyatViewMode.CONTINUOUS && currentAyat != null) {
                Timber.d("scroll to %s", currentAyat)
                viewModel.selectedAyatEvent.value = currentAyat
              }
            }
            AyatViewMode.CONTINUOUS -> {
              viewModel.pagerVisible.value = false
              viewModel.continuousVisible.value = true
              if (currentAyat != null) {
                Timber.d("scroll to %s", currentAyat)
                viewModel.loadContinuousFromAyat(currentAyat)
              } else {
                viewModel.loadContinuous(false)
              }
            }
            else -> {}
          }
          EventBus.getDefault().post(ReadSuratViewModeEvent(viewMode))
        }
        // This is posted even when the mode is unchanged, so every settings result is announced.
        EventBus.getDefault().post(ReadSuratToken())
      }
      // onReciterUpdated runs in viewModelScope, so it is cancelled with the view model, not with
      // the activity.
      1 -> fragment.viewModel.run { viewModelScope.launch { onReciterUpdated() } }
      2 -> {
        // getBoolean returns false when the key is absent, so a result without the flag does
        // nothing.
        if (bundle.getBoolean("message")) {
          fragment.viewModel.selectedAyatBookmarkEdited()
        }
      }
      else -> {
        if (bundle.getBoolean("message")) {
          val viewModel = fragment.viewModel
          val highlightedAyat = viewModel.highlightedAyat
          // Without a highlighted ayat nothing happens. Otherwise the ayat is marked bookmarked
          // and reposted, and a bookmark event carrying the surat name and ayat label follows.
          if (highlightedAyat != null) {
            highlightedAyat.bookmarked = true
            viewModel.ayatUpdatedEvent.postValue(highlightedAyat)
            viewModel.ayatBookmarkedEvent.postValue(
              AyatBookmarked(
                highlightedAyat.surat.name,
                TajwidTextColorizer.getAyatNumberText(highlightedAyat.surat.number, highlightedAyat.number, fragment),
              )
            )
          }
        }
      }
    }
  }
}

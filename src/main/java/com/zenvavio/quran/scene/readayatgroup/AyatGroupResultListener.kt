package com.zenvavio.quran.scene.readayatgroup

import android.os.Bundle
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.scene.readsurat.SuratRefreshEvent
import com.zenvavio.quran.scene.readsurat.SuratViewModeEvent

// type selects which fragment result this listener handles:
// 0 view settings, 1 reciter, 2 bookmark edited, otherwise bookmark added
class AyatGroupResultListener(val fragment: ReadAyatGroupActivity, val type: Int) :
  (String, Bundle) -> Unit {
  override operator fun invoke(requestKey: String, bundle: Bundle) {
    when (type) {
      0 -> {
        val viewModel = fragment.viewModel
        val viewMode = viewModel.ayatGroupSettings.getViewMode()
        if (viewModel.ayatViewMode.value != viewMode) {
          // Captured before the overwrite because the scroll choice below depends on the old mode.
          val previousViewMode = viewModel.ayatViewMode.value
          viewModel.ayatViewMode.value = viewMode
          val currentAyat = viewModel.currentAyat
          when (viewMode) {
            AyatViewMode.REGULAR, AyatViewMode.WORD_BY_WORD -> {
              viewModel.listVisible.value = true
              viewModel.listControlsVisible.value = true
              viewModel.continuousVisible.value = false
              // The list is loaded at most once, on the first switch to a list mode.
              if (!viewModel.isAyatGroupListLoaded) {
                viewModel.loadAyatGroupList()
              }
              // Leaving continuous mode scrolls to the current ayat, falling back to the last
              // visible one; if neither is known, the list keeps its position.
              if (previousViewMode == AyatViewMode.CONTINUOUS && currentAyat != null) {
                a9.e0_2.l(arrayOf<Any>())
                viewModel.scrollToAyat.value = currentAyat
              } else if (previousViewMode == AyatViewMode.CONTINUOUS && currentAyat == null &&
                viewModel.lastVisibleAyat != null) {
                a9.e0_2.l(arrayOf<Any>())
                viewModel.scrollToAyat.value = viewModel.lastVisibleAyat!!
              }
            }
            AyatViewMode.CONTINUOUS -> {
              viewModel.listVisible.value = false
              viewModel.listControlsVisible.value = false
              viewModel.continuousVisible.value = true
              // Continuous mode opens at the current ayat when one is known.
              if (currentAyat != null) {
                a9.e0_2.l(arrayOf<Any>())
                viewModel.openContinuousAt(currentAyat)
              } else {
                viewModel.openContinuous(false)
              }
            }
            else -> {}
          }
          gn.d_2.b().e(SuratViewModeEvent(viewMode))
        }
        gn.d_2.b().e(SuratRefreshEvent())
      }
      1 -> fragment.viewModel.onReciterUpdated()
      2 -> {
        // A false or absent "message" flag means the result is ignored.
        if (bundle.getBoolean("message")) {
          fragment.viewModel.selectedAyatBookmarkEdited()
        }
      }
      else -> {
        if (bundle.getBoolean("message")) {
          val viewModel = fragment.viewModel
          val highlightedAyat = viewModel.highlightedAyat
          // Without a highlighted ayat there is nothing to mark, so the result is dropped.
          if (highlightedAyat != null) {
            val ayat = highlightedAyat.ayat
            // The flag is set before posting so observers receive the bookmarked state.
            highlightedAyat.isBookmarked = true
            viewModel.bookmarkedAyat.postValue(highlightedAyat)
            viewModel.bookmarkResult.postValue(
              AyatBookmarkResult(
                ayat.key,
                AyatGroupFormatter.format(
                  viewModel.ayatGroupSettings.getDisplaySettings(),
                  ayat.number,
                  highlightedAyat.position,
                ),
              )
            )
          }
        }
      }
    }
  }
}

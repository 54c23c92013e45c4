/*
 * Opens an add-bookmark sheet or an edit-bookmark sheet for the ayat picked from the menu, then
 * closes the menu. Each sheet receives the ayat under the "ayat" argument. Each reports back
 * through a fragment result, and when that result's "message" flag is true, the fragment's view
 * model records the change.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import com.zenvavio.quran.scene.readayatgroup.addbookmark.AddBookmarkBottomSheet
import com.zenvavio.quran.scene.readayatgroup.editbookmark.EditBookmarkBottomSheet
import kotlinx.coroutines.delay

internal suspend fun addOrEditBookmarkSheet(
  readSingleAyatGroupFragment: ReadSingleAyatGroupFragment,
  menuBottomSheet: MenuBottomSheet,
  ayatMenuData: AyatMenuData,
) {
  delay(150L)

  val selectedAyat = ayatMenuData.ayat
  // An ayat whose isBookmarked is false gets the add sheet, and a bookmarked ayat gets the edit
  // sheet.
  if (!selectedAyat.isBookmarked) {
    AddBookmarkBottomSheet().apply {
      arguments = Bundle().apply {
        putParcelable("ayat", selectedAyat)
      }
    }.also {
      it.show(readSingleAyatGroupFragment.childFragmentManager, "AddBookmarkBottomSheet")

      it.setFragmentResultListener(
        "AddBookmarkBottomSheet",
        readSingleAyatGroupFragment::onAddBookmarkResult
      )
    }
  } else {
    EditBookmarkBottomSheet().apply {
      arguments = Bundle().apply {
        putParcelable("ayat", selectedAyat)
      }
    }.also {
      it.show(readSingleAyatGroupFragment.childFragmentManager, "EditBookmarkBottomSheet")

      it.setFragmentResultListener(
        "AddBookmarkBottomSheet",
        readSingleAyatGroupFragment::onEditBookmarkResult
      )
    }
  }
  // The menu is dismissed only after the new sheet is shown, whereas showAyahTranslation and
  // showAyatFootnotes dismiss it first.
  menuBottomSheet.dismiss()
}

internal fun ReadSingleAyatGroupFragment.onAddBookmarkResult(
  requestKey: String,
  bundle: Bundle
) {
  // getBoolean returns false when "message" is absent, so a result without it changes nothing.
  if (bundle.getBoolean("message")) {
    viewModel.selectedAyatBookmarked()
  }
}

internal fun ReadSingleAyatGroupFragment.onEditBookmarkResult(
  requestKey: String,
  bundle: Bundle
) {
  if (bundle.getBoolean("message")) {
    viewModel.selectedAyatBookmarksEdited()
  }
}

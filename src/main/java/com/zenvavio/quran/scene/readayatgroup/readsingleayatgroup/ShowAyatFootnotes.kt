/*
 * Waits 150 ms and dismisses the ayat menu, then shows AyatFootnotesBottomSheet under the
 * fragment's child fragment manager. That sheet reads "ayat" from its arguments and closes itself
 * if it is missing.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import android.os.Bundle
import kotlinx.coroutines.delay

internal suspend fun showAyatFootnotes(
  readSingleAyatGroupFragment: ReadSingleAyatGroupFragment,
  menuBottomSheet: AyatMenuBottomSheet,
  ayatMenuData: AyatMenuData
) {
  delay(150L)
  menuBottomSheet.dismiss()
  val selectedAyat = ayatMenuData.ayat
  AyatFootnotesBottomSheet().apply {
    arguments = Bundle().apply {
      putParcelable("ayat", selectedAyat)
    }
  }.also {
    it.show(readSingleAyatGroupFragment.childFragmentManager, "AyatFootnotesBottomSheet")
  }
}

/*
 * Waits 150 ms and closes the menu, then opens a translation sheet in the fragment's child
 * fragment manager. The sheet receives the chosen ayat as "ayat" and a fixed "ayah_count" of 10.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import android.os.Bundle
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationBottomSheet
import kotlinx.coroutines.delay

internal suspend fun showAyahTranslation(
  readSingleAyatGroupFragment: ReadSingleAyatGroupFragment,
  menuBottomSheet: MenuBottomSheet,
  ayatMenuData: AyatMenuData
) {
  delay(150L)
  menuBottomSheet.dismiss()
  val selectedAyat = ayatMenuData.ayat
  AyahTranslationBottomSheet().apply {
    arguments = Bundle().apply {
      putParcelable("ayat", selectedAyat)
      putInt("ayah_count", 10)
    }
  }.also { it.show(readSingleAyatGroupFragment.childFragmentManager, "AyahTranslationBottomSheet") }
}

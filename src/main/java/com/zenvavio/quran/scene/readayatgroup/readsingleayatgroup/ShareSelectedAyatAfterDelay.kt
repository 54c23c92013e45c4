/*
 * Starts sharing the selected ayat through the fragment's view model at once, then dismisses the
 * menu after 150 ms.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import kotlinx.coroutines.delay

internal suspend fun shareSelectedAyatAfterDelay(
  readSingleAyatGroupFragment: ReadSingleAyatGroupFragment,
  menuBottomSheet: MenuBottomSheet
) {
  val viewModel = readSingleAyatGroupFragment.viewModel
  viewModel.shareSelectedAyat()
  delay(150L)
  menuBottomSheet.dismiss()
}

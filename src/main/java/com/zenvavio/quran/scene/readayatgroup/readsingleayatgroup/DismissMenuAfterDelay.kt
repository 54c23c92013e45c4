/*
 * Suspends for 150 ms, then dismisses the given AyatMenuBottomSheet.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import kotlinx.coroutines.delay

internal suspend fun dismissMenuAfterDelay(
  menuBottomSheet: AyatMenuBottomSheet
) {
  delay(150L)
  menuBottomSheet.dismiss()
}

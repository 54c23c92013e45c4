/*
 * Suspends for 150 ms, then dismisses the given MenuBottomSheet rather than an
 * AyatMenuBottomSheet.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import kotlinx.coroutines.delay

internal suspend fun dismissMenuAfterDelaySecond(
  menuBottomSheet: MenuBottomSheet
) {
  delay(150L)
  menuBottomSheet.dismiss()
}

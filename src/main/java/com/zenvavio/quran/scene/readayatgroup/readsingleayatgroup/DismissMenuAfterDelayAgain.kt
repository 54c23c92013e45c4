/*
 * Waits 150 ms, then dismisses the given ayat menu sheet.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import kotlinx.coroutines.delay

internal suspend fun dismissMenuAfterDelayAgain(menuBottomSheet: AyatMenuBottomSheet) {
    delay(150)
    menuBottomSheet.dismiss()
}

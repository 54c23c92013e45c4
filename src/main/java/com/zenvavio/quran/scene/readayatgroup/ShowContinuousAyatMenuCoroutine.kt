/*
 * Builds the ayat's menu data and flags it as last read only when the stored last-read bookmark
 * matches both its surat and ayat number.
 */
package com.zenvavio.quran.scene.readayatgroup

import app.quran.Ayat

internal suspend fun ReadAyatGroupViewModel.runShowContinuousAyatMenu(ayat: Ayat) {
    val lastReadBookmark = bookmarkService.getLastRead()
    val isLastRead =
        (lastReadBookmark != null
            && lastReadBookmark.surat == ayat.surat.number
            && lastReadBookmark.ayatNumber == ayat.number)
    scrollPositionEvent.value = ContinuousAyatMenuData(ayat, isLastRead, ayat.bookmarked)
}

/*
 * Recomputes the bookmarked flag of lastAyat through collectRange, republishes the ayat and
 * signals surahChangedEvent; a null lastAyat does nothing.
 */
package com.zenvavio.quran.scene.readayatgroup

internal suspend fun ReadAyatGroupViewModel.runSelectedAyatBookmarkEdited() {
    val selectedAyat = lastAyat ?: return
    selectedAyat.bookmarked = ayatGroupBuilder.collectRange(selectedAyat.surat.number,
            selectedAyat.number)
    ayatStoppedEvent.value = selectedAyat
    surahChangedEvent.value = Unit
}

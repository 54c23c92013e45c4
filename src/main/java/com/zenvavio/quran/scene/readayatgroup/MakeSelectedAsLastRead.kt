/*
 * Moves the last-read marker to or from the ayat in lastAyat, saves the result through
 * bookmarkService, then posts the changed ayat objects on ayatStoppedEvent and a LastRead summary
 * on pageChangedEvent. When the selection is already highlighted, the marker returns to the
 * location from getHighlightedLastRead; otherwise the selection becomes the last read under
 * ReadLocation.SURAT.
 */
package com.zenvavio.quran.scene.readayatgroup

import ayatfetch.AyatFetchHelper
import com.zenvavio.quran.module.bookmark.entity.ReadLocation

internal suspend fun ReadAyatGroupViewModel.makeSelectedAsLastRead() {
    // With nothing selected it returns without saving or posting anything.
    val selected = lastAyat ?: return
    if (selected.isHighlighted) {
        // Emitan pertama adalah last read lama, emitan kedua adalah last read baru
        val oldAsLastRead = bookmarkService.getHighlightedLastRead()
        // When no highlighted last read is stored, nothing is saved or posted and the selection
        // stays highlighted.
        if (oldAsLastRead != null) {
            // The !! throws if the repository returns no ayat for the stored surat and ayat.
            val newAsLastRead = AyatFetchHelper.fetch(
                ayatRepository = ayatRepository,
                suratNumber = oldAsLastRead.surat,
                ayatNumber = oldAsLastRead.ayat,
                arabicType = settings.getArabicType(),
                translationType = settings.getSelectedTranslationLang()
            )!!
            // Saves with the stored location rather than SURAT, so the restored entry keeps its
            // original location.
            bookmarkService.saveLastRead(oldAsLastRead.surat, oldAsLastRead.ayat, oldAsLastRead.location)
            selected.isHighlighted = false
            newAsLastRead.isHighlighted = true
            ayatStoppedEvent.postValue(selected)
            ayatStoppedEvent.postValue(newAsLastRead)
            pageChangedEvent.postValue(LastRead(
                surat = newAsLastRead.surat.arabicName,
                ayat = formatAyatNumber(settings.getArabicType(), newAsLastRead.surat.number, newAsLastRead.number),
                juz = newAsLastRead.getProgressInJuz(appPreferences.getJuz(newAsLastRead.page)),
                page = newAsLastRead.page
                )
            )
        }
    } else {
        // Emitan pertama adalah last read lama, emitan kedua adalah last read baru
        val oldAsLastRead = bookmarkService.getLastRead()?.let {
            AyatFetchHelper.fetch(
                ayatRepository = ayatRepository,
                suratNumber = it.surat,
                ayatNumber = it.ayat,
                arabicType = settings.getArabicType(),
                translationType = settings.getSelectedTranslationLang()
            )
        }
        // The previous last read was already fetched above, so overwriting it here loses nothing.
        bookmarkService.saveLastRead(selected.surat.number, selected.number, ReadLocation.SURAT)
        // The id check skips this when the selection already is the stored last read, so that ayat
        // is posted once, highlighted.
        if (oldAsLastRead != null && oldAsLastRead.id != selected.id) {
            oldAsLastRead.isHighlighted = false
            ayatStoppedEvent.postValue(oldAsLastRead)
        }
        selected.isHighlighted = true
        ayatStoppedEvent.postValue(selected)
        pageChangedEvent.postValue(LastRead(
            surat = selected.surat.arabicName,
            ayat = formatAyatNumber(settings.getArabicType(), selected.surat.number, selected.number),
            juz = selected.getProgressInJuz(appPreferences.getJuz(selected.page)),
            page = selected.page
            )
        )
    }
}

/*
 * Toggles the last-read bookmark from the highlighted ayat. If that ayat is already flagged, the
 * stored location is fetched and saved again, and its ayat is flagged in place of the selection.
 * Otherwise the selection is saved as last read, and a different previously flagged ayat is
 * unflagged. Each changed ayat is posted on ayatChangedEvent, then a LastReadPosition goes to
 * lastReadEvent with surat name, formatted number and juz progress.
 */
package com.zenvavio.quran.scene.readayatgroup

import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.module.quran.service.getAyat

private suspend fun ReadAyatGroupViewModel.makeSelectedAsLastRead() {
    // Nothing happens when no ayat is highlighted.
    val selectedAyat = highlightedAyat ?: return

    if (selectedAyat.isLastRead) {
        // With no stored location, the method returns before any flag changes.
        val lastRead = bookmarkService.getLastReadLocation() ?: return

        val lastReadAyat = getAyat(
            repository = translationRepository,
            surat = lastRead.surat,
            ayat = lastRead.ayat,
            arabicScriptType = ayatGroupSettings.getArabicScriptType(),
            translationLang = ayatGroupSettings.getTranslationLang()
        )!!

        // Writes back the same surat, ayat and location that were just read.
        bookmarkService.saveLastRead(lastRead.surat, lastRead.ayat, lastRead.location)

        selectedAyat.isLastRead = false
        lastReadAyat.isLastRead = true

        ayatChangedEvent.post(selectedAyat)
        ayatChangedEvent.post(lastReadAyat)
        lastReadEvent.post(lastRead.let {
            val surat = lastReadAyat.surat
            val suratName = surat.name
            val suratAyat = formatNumber(
                scriptType = ayatGroupSettings.getArabicScriptType(),
                suratNumber = surat.number,
                ayatNumber = lastReadAyat.number
            )
            val juz = transliterationRepository.getJuz(lastReadAyat.juz)
            val juzProgress = lastReadAyat.juzProgress(juz)
            LastReadPosition(suratName, suratAyat, juzProgress, lastReadAyat.juz)
        })

    } else {
        // Looked up before saving, so it still names the previous last-read ayat.
        val lastRead = bookmarkService.findLastRead()?.let { lastRead ->
            getAyat(
                repository = translationRepository,
                surat = lastRead.surat,
                ayat = lastRead.ayat,
                arabicScriptType = ayatGroupSettings.getArabicScriptType(),
                translationLang = ayatGroupSettings.getTranslationLang()
            )
        }

        bookmarkService.saveLastRead(
            selectedAyat.surat.number,
            selectedAyat.number,
            ReadLocation.SURAT
        )

        // A matching id means the selection already was the last read, so it is not cleared and
        // posted as unflagged.
        if (lastRead != null && lastRead.id != selectedAyat.id) {
            lastRead.isLastRead = false
            ayatChangedEvent.post(lastRead)
        }

        selectedAyat.isLastRead = true
        val surat = selectedAyat.surat
        selectedAyat.let {
            ayatChangedEvent.post(selectedAyat)
            val suratAyat = formatNumber(
                scriptType = ayatGroupSettings.getArabicScriptType(),
                suratNumber = surat.number,
                ayatNumber = it.number
            )
            val juz = transliterationRepository.getJuz(it.juz)
            val lastReadPos = LastReadPosition(surat.name, suratAyat, it.juzProgress(juz), it.juz)
            lastReadEvent.post(lastReadPos)
        }
    }
}

package com.zenvavio.quran.scene.readayatgroup

import app.data2.BookmarkDao
import app.quran.Ayat
import app.settings.SettingsReader
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl

/**
 * Unlike AyatBookmarked, it also carries the juz number and the reading progress within that juz.
 */
data class LastRead(
    val suratName: String,
    val ayatNumber: String,
    val juzProgress: Double,
    val juzNumber: Int
)

/**
 * Marks [selected] as last read at [location]; the ayat that held the mark before, when it is another
 * one, is handed to [cleared] unmarked. On the ayat that already holds the mark ("Undo"), the mark
 * comes off it ([cleared] is told), the earlier last read is saved again and its ayat (as the reader
 * loads it, with its bookmark flag) is returned instead; null when there is none.
 */
suspend fun LastReadServiceImpl.markAsLastRead(
    selected: Ayat, location: ReadLocation, ayats: AyatRepositoryImpl, settings: SettingsReader, bookmarks: BookmarkDao,
    cleared: (Ayat) -> Unit
): Ayat? {
    suspend fun ayatAt(surat: Int, number: Int) = ayats.getAyat(surat, number, settings.getArabicScriptType(),
        settings.getTranslationLang(), settings.getTransliterationType())?.apply { bookmarked = bookmarks.isBookmarked(surat, number) }
    if (!selected.highlighted) {
        val marked = getLastRead()?.let { ayatAt(it.suratNumber, it.ayatNumber) }
        setAsLastRead(selected.surat.number, selected.number, location)
        if (marked != null && marked != selected) cleared(marked.apply { highlighted = false })
        return selected
    }
    selected.highlighted = false
    cleared(selected)
    val earlier = undoLastRead() ?: return null
    setAsLastRead(earlier.suratNumber, earlier.ayatNumber, earlier.readLocation)
    return ayatAt(earlier.suratNumber, earlier.ayatNumber)
}

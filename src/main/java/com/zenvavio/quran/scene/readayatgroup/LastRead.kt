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
 * Marks [selected] as last read at [location]. On the ayat that already holds the mark ("Undo"),
 * the mark comes off it ([cleared] is told), the earlier last read is saved again and its ayat
 * (as the reader loads it, with its bookmark flag) is returned instead; null when there is none.
 */
suspend fun LastReadServiceImpl.markAsLastRead(
    selected: Ayat, location: ReadLocation, ayats: AyatRepositoryImpl, settings: SettingsReader, bookmarks: BookmarkDao,
    cleared: (Ayat) -> Unit
): Ayat? {
    if (!selected.highlighted) return selected.also { setAsLastRead(it.surat.number, it.number, location) }
    selected.highlighted = false
    cleared(selected)
    val earlier = undoLastRead() ?: return null
    setAsLastRead(earlier.suratNumber, earlier.ayatNumber, earlier.readLocation)
    return ayats.getAyat(earlier.suratNumber, earlier.ayatNumber, settings.getArabicScriptType(), settings.getTranslationLang(),
        settings.getTransliterationType())?.apply { bookmarked = bookmarks.isBookmarked(earlier.suratNumber, earlier.ayatNumber) }
}

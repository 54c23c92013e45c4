/*
 * Feeds the surat list screen: it caches the last-read shortcut and the surat list, and it
 * rebuilds and posts the rows whenever either of them or the filter changes. `loadData` migrates
 * the old database first and only then loads both caches. The other load methods refresh only part
 * of the state, and each path ends in `rebuildItems`. A separate check posts `singleEvent` once
 * enough usage has been counted and the rating dialog has not yet been shown.
 */
package com.zenvavio.quran.scene.home.suratlist

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.quran.Ayat
import app.quran.Surat
import app.settings.SettingsReader
import com.xwray.groupie.Item
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.datamigration.SembastMigrator
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.module.stats.service.impl.UsageCounterServiceImpl
import kotlinx.coroutines.launch
import timber.log.Timber

class SuratListViewModel(
    private val context: Context,
    private val quranRepository: SuratRepositoryImpl,
    private val ayatRepository: AyatRepositoryImpl,
    private val juzRepository: JuzRepositoryImpl,
    private val migrator: SembastMigrator,
    private val lastReadService: LastReadServiceImpl,
    private val settings: SettingsReader,
    private val usageCounter: UsageCounterServiceImpl,
) : ViewModel() {

    /** The rows of the list: the last-read shortcut, the filter row and one row per surat. */
    val displayItems = MutableLiveData<List<Item<*>>>()

    /** Fires when the in-app review should be requested. */
    val singleEvent = MutableLiveData<Unit>()

    /**
     * Holds the raw search text. Callers set it and then call `updateFilter`, which trims it when
     * the rows are rebuilt.
     */
    var filter: String = ""

    private var lastReadItem: LastReadShortcutItem? = null
    private var listSurat: List<Surat> = emptyList()

    fun loadData() {
        viewModelScope.launch {
            migrator.getDatabaseFile().exists()
            Timber.d("migrate")
            // Migration runs only while the old database file exists. It is deleted after
            // migrating, so later loads skip this step.
            if (migrator.getDatabaseFile().exists()) {
                migrator.migrate()
                migrator.deleteSembastData()
            }

            // Both caches are loaded after the migration, so they read the migrated data.
            lastReadItem = getLastReadItem()
            listSurat = quranRepository.listSurat(settings.getTranslationLang())
            rebuildItems()
        }
    }

    /**
     * Refreshes only the shortcut and keeps the cached surat list.
     */
    fun loadLastReadAyat() {
        viewModelScope.launch {
            lastReadItem = getLastReadItem()
            rebuildItems()
        }
    }

    /**
     * Uses the cached data and the current `filter` without querying the repositories.
     */
    fun updateFilter() {
        viewModelScope.launch {
            rebuildItems()
        }
    }

    fun setRatingDialogShown() {
        viewModelScope.launch {
            settings.prefs.edit().putBoolean(
                "has_been_shown_rating_dialog",
                true
            ).apply()
        }
    }

    fun checkIfShouldShowRatingDialog() {
        viewModelScope.launch {
            val hasBeenShown = settings.prefs.getBoolean("has_been_shown_rating_dialog", false)
            val usageCount = usageCounter.getUsageCount()

            Timber.d("usage count %d", usageCount)
            // The count must exceed 10, so a count of 11 fires the event and a count of 10 does
            // not.
            if (!hasBeenShown && usageCount > 10) {
                singleEvent.postValue(Unit)
            }
        }
    }

    /**
     * Reads the script, translation and transliteration settings on every call, so the ayat
     * follows the current settings.
     */
    suspend fun getAyat(suratNumber: Int, ayatNumber: Int): Ayat? {
        return ayatRepository.getAyat(
            suratNumber,
            ayatNumber,
            settings.getArabicScriptType(),
            settings.getTranslationLang(),
            settings.getTransliterationType()
        )
    }

    /** The shortcut to what was last read, with the progress in its juz; null when nothing was. */
    private suspend fun getLastReadItem(): LastReadShortcutItem? {
        val lastRead = lastReadService.getLastRead() ?: return null
        val ayat = getAyat(lastRead.suratNumber, lastRead.ayatNumber) ?: return null
        // Picks the juz whose inclusive ayat ID range contains the ayat. For example, ayat ID 150
        // falls in a juz spanning 149..259, and if no juz matches there is no shortcut.
        val juz = juzRepository.listJuz().firstOrNull { ayat.id in it.startAyatId..it.endAyatId } ?: return null
        return LastReadShortcutItem(context, ayat, lastRead.readLocation, ayat.progressInJuz(juz), juz)
    }

    /** A surat matches the filter by its name, its translation or its number. */
    suspend fun rebuildItems() {
        // Names and translations match as case-insensitive substrings, but numbers must match
        // exactly. A query of " 2 " trims to "2", which matches surat 2 but not surat 12 or 20.
        val query = filter.trim()
        val items = ArrayList<Item<*>>()
        lastReadItem?.let { items.add(it) }
        // The filter row gets the untrimmed text so the field keeps exactly what was typed.
        items.add(SuratFilterItem(SuratListFunction(this, 2), filter))
        listSurat.filter {
            query.isEmpty() || it.name.contains(query, true) || it.translation.contains(query, true) ||
                it.number.toString() == query
        }.mapTo(items) { SuratItem(it) }
        // The rows come in a fixed order: the shortcut if there is one, then the filter row, then
        // the matching surats.
        displayItems.postValue(items)
    }
}

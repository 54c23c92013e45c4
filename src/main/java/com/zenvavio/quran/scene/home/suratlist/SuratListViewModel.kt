package com.zenvavio.quran.scene.home.suratlist

import a9.e0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.module.datamigration.SembastMigrator
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.module.stats.service.impl.UsageCounterServiceImpl
import kotlinx.coroutines.launch
import model.Ayat
import settings.SettingsStore

internal class SuratListViewModel(
    private val quranRepository: SuratRepositoryImpl,
    private val migrator: SembastMigrator,
    private val translationSettings: TranslationSettings,
    private val settings: SettingsStore,
    private val usageCounter: UsageCounterServiceImpl,
    private val items: MutableLiveData<List<Any>>,
    private val lastReadAyat: MutableLiveData<Any>,
    private val ratingDialogEvent: MutableLiveData<Unit>
) : ViewModel() {

    private var lastReadItem: LastReadShortcutItem? = null


    fun loadData() {
        viewModelScope.launch {
            migrator.getDatabaseFile().exists()
            e0_2.l()
            // Migration runs before the list is read, so the list comes from migrated data. If
            // migrate() throws, the Sembast data is not deleted.
            if (migrator.getDatabaseFile().exists()) {
                migrator.migrate()
                migrator.deleteSembastData()
            }

            lastReadItem = getLastReadItem()
            val currentLang = translationSettings.currentLang()
            val listSurat = quranRepository.listSurat(currentLang)
            items.postValue(listSurat)
            rebuildItems()
        }
    }

    fun loadLastReadAyat() {
        viewModelScope.launch {
            val item = getLastReadItem()
            lastReadAyat.postValue(item)
        }
    }

    fun updateFilter() {
        viewModelScope.launch {
            rebuildItems()
        }
    }

    fun setRatingDialogShown() {
        viewModelScope.launch {
            // apply() writes in the background. checkIfShouldShowRatingDialog reads this same key,
            // and once it is true the dialog is never requested again.
            settings.preferences.edit().putBoolean(
                "has_been_shown_rating_dialog",
                true
            ).apply()
        }
    }

    fun checkIfShouldShowRatingDialog() {
        viewModelScope.launch {
            val hasBeenShown = settings.preferences.getBoolean("has_been_shown_rating_dialog", false)
            val usageCount = usageCounter.getUsageCount()

            e0_2.l()
            // Usage must be strictly above 10, so at exactly 10 uses the dialog stays hidden.
            if (!hasBeenShown && usageCount > 10) {
                ratingDialogEvent.postValue(Unit)
            }
        }
    }

    suspend fun  getAyat(ayat:Ayat, suratid: Int) :Ayat? {
        return null
    }


    private suspend fun getLastReadItem(): LastReadShortcutItem? {
        return lastReadItem
    }


    private suspend fun rebuildItems() {
        val listSurat = quranRepository.listSurat(translationSettings.currentLang())
        items.postValue(listSurat)
    }


}

/*
 * Provides the juz variant of the shared read-ayat-group view model. Every constructor dependency
 * is passed unchanged to ReadAyatGroupViewModel, and this class only overrides how the group list
 * is loaded and how navigation and playback requests are handled. The groups are the full juz list
 * from the juz repository. Going to an ayat, juz or surat each launches a dedicated coroutine
 * object in viewModelScope, handing it this view model and the target, so that work lives no
 * longer than the view model. Playing an ayat only publishes it through selectedAyatEvent.
 */
package com.zenvavio.quran.scene.readjuz

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.data2.BookmarkDao
import app.database.download.DownloadedRecitationDao
import app.quran.Ayat
import app.quran.Juz
import app.quran.Numbered
import app.quran.Surat
import app.settings.SettingsReader
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlayAllRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlayCurrentSuratRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlaySpecificAyatRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.RennevexRulesRepositoryImpl
import com.zenvavio.quran.module.rennevex.service.impl.ReciterManagerImpl
import com.zenvavio.quran.module.rennevex.service.impl.RennevexDownloadServiceImpl
import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupViewModel
import timber.log.Timber
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ReadJuzViewModel(
    context: Context,
    suratRepository: SuratRepositoryImpl,
    quranRepository: AyatRepositoryImpl,
    juzRepository: JuzRepositoryImpl,
    settingsReader: SettingsReader,
    rennevexRulesRepository: RennevexRulesRepositoryImpl,
    playAllRuleRepository: PlayAllRuleRepositoryImpl,
    playCurrentSuratRuleRepository: PlayCurrentSuratRuleRepositoryImpl,
    playSpecificAyatRuleRepository: PlaySpecificAyatRuleRepositoryImpl,
    rennevexDownloadService: RennevexDownloadServiceImpl,
    reciterManager: ReciterManagerImpl,
    lastReadService: LastReadServiceImpl,
    bookmarkDao: BookmarkDao,
    downloadedRecitationDao: DownloadedRecitationDao
) : ReadAyatGroupViewModel(
    context,
    suratRepository,
    quranRepository,
    juzRepository,
    settingsReader,
    rennevexRulesRepository,
    playAllRuleRepository,
    playCurrentSuratRuleRepository,
    playSpecificAyatRuleRepository,
    rennevexDownloadService,
    reciterManager,
    lastReadService,
    bookmarkDao,
    downloadedRecitationDao
) {

    /**
     * Supplies the group list for the shared screen logic as the complete juz list, with no
     * filtering here.
     */
    override suspend fun loadGroups(): List<Numbered> = juzRepository.listJuz()

    // The pager follows the recited ayat to its juz.
    override fun playAyat(ayat: Ayat) {
        // Only publishes the ayat. Unlike the go-to methods, it starts no coroutine and does no
        // loading itself.
        selectedAyatEvent.value = ayat
    }

	override fun goToAyat(ayat: Ayat) {
		Timber.d("go to %s", ayat)
		// Each call launches its own coroutine, so an earlier navigation that is still running is
		// not cancelled. All of them are cancelled when the view model is cleared.
		viewModelScope.launch {
			GoToAyatCoroutine(this@ReadJuzViewModel, ayat).run()
		}
	}

	override fun goToJuz(juz: Juz, shouldPlayCurrentSuratRule: Boolean) {
		// shouldPlayCurrentSuratRule is passed through untouched to GoToJuzCoroutine; this class
		// does not read it.
		viewModelScope.launch {
			GoToJuzCoroutine(this@ReadJuzViewModel, juz, shouldPlayCurrentSuratRule).run()
		}
	}

	override fun goToSurat(surat: Surat) {
		// Follows the same launch pattern as goToAyat and goToJuz, but without logging the target.
		viewModelScope.launch {
			GoToSuratCoroutine(this@ReadJuzViewModel, surat).run()
		}
	}
}

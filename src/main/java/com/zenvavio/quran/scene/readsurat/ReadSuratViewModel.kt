/*
 * Drives the surat-based reading screen, where each pager page is one surat from loadGroups.
 * Navigation to an ayat, a juz or a surat ends in one of two ways: a fresh continuous load, or a
 * pager move plus a sticky EventBus event. The state written here (selectedAyat,
 * selectedAyatEvent, ayatGroupNavigationEvent and juzSuratNavigationEvent) is held by
 * ReadAyatGroupViewModel. juzSuratNavigationEvent carries whether the pager move animates. Sticky
 * posting keeps the last selection event for subscribers that register after the pager has moved.
 */
package com.zenvavio.quran.scene.readsurat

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
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Passes every dependency unchanged to ReadAyatGroupViewModel, with quranRepository becoming
 * translationRepository. Each goTo method branches on ayatViewMode: CONTINUOUS reloads data around
 * a new selectedAyat, and any other mode moves the pager and posts a sticky scroll event.
 */
class ReadSuratViewModel(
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
     * The surat list is fetched in the current translation language, and its entries are the
     * groups the pager pages through.
     */
    override suspend fun loadGroups(): List<Numbered> =
        ayatRepository.listSurat(settingsRepository.getTranslationLang())

    // The pager follows the recited ayat to its surat.
    override fun playAyat(ayat: Ayat) {
        selectedAyatEvent.value = ayat
    }

    override fun goToAyat(ayat: Ayat) {
        // Every branch runs inside viewModelScope, so the suspending repository calls and reloads
        // are cancelled when the view model is cleared.
        viewModelScope.launch {
            if (ayatViewMode.value == AyatViewMode.CONTINUOUS) {
                // The qualified this is needed because inside launch the receiver is the
                // CoroutineScope. selectedAyat is set before the reload because the continuous
                // data is loaded around it.
                this@ReadSuratViewModel.selectedAyat = ayat
                loadContinuousAyatData(true)
            } else {
                // Jumping to a single ayat never animates the pager, unlike goToJuz, which passes
                // its animate argument through.
                juzSuratNavigationEvent.value = false

                // Scroll to the ayat's surat, then let the list jump to the ayat itself
                ayatGroupNavigationEvent.value = ayat.surat
                EventBus.getDefault().postSticky(AyatSelectedEvent(ayat))
            }
        }
    }

    override fun goToJuz(juz: Juz, animate: Boolean) {
        viewModelScope.launch {
            if (ayatViewMode.value == AyatViewMode.CONTINUOUS) {
                // The juz is resolved to its first ayat using the current Arabic script, the
                // translation language and a fixed KEMENAG transliteration. If nothing comes back,
                // no reload happens and selectedAyat keeps its old value.
                translationRepository.getFirstAyatInJuz(
                    juz,
                    settingsRepository.getArabicScriptType(),
                    settingsRepository.getTranslationLang(),
                    TransliterationType.KEMENAG
                )?.let { ayat ->
                    this@ReadSuratViewModel.selectedAyat = ayat
                    loadContinuousAyatData(true)
                }
            } else {
                // Records whether this pager move animates, taken straight from the caller.
                juzSuratNavigationEvent.value = animate

                // The pager shows surats, so it moves to the surat where the juz starts.
                translationRepository.getFirstAyatInJuz(
                    juz,
                    settingsRepository.getArabicScriptType(),
                    settingsRepository.getTranslationLang(),
                    TransliterationType.KEMENAG
                )?.let { ayatGroupNavigationEvent.value = it.surat }
                // Posted even when getFirstAyatInJuz returns null, so in that case the pager does
                // not move but the juz event still goes out.
                EventBus.getDefault().postSticky(JuzSelectedEvent(juz))
            }
        }
    }

    override fun goToSurat(surat: Surat) {
        viewModelScope.launch {
            if (ayatViewMode.value == AyatViewMode.CONTINUOUS) {
                // Open the surat at its first ayat
                translationRepository.getAyat(
                    surat.number,
                    1,
                    settingsRepository.getArabicScriptType(),
                    settingsRepository.getTranslationLang(),
                    TransliterationType.KEMENAG
                )?.let { ayat ->
                    this@ReadSuratViewModel.selectedAyat = ayat
                    loadContinuousAyatData(true)
                }
            } else {
                // Unlike goToAyat and goToJuz, this keeps an animation flag that is already set
                // and only defaults a missing one to false. For example, after goToJuz(juz, true)
                // the flag stays true, so this surat move animates too.
                if (juzSuratNavigationEvent.value == null) {
                    juzSuratNavigationEvent.value = false
                }
                ayatGroupNavigationEvent.value = surat
                EventBus.getDefault().postSticky(SuratSelectedEvent(surat))
            }
        }
    }


}

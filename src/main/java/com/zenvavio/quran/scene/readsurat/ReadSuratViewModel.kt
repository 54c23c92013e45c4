package com.zenvavio.quran.scene.readsurat

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.bookmark.service.impl.BookmarkServiceImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlayAllRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlayCurrentSuratRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlayRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlaySpecificAyatRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.service.impl.RecitationServiceImpl
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupViewModel
import com.zenvavio.quran.scene.reciterlist.ReciterListRepository
import app.settings.SettingsReader
import bookmark.AyatBookmarkUseCase
import gn.d_2
import kotlinx.coroutines.launch
import recitation.DownloadedRecitationDao
import model.Ayat
import model.Juz
import model.Surat

/**
 * Passes every dependency unchanged to ReadAyatGroupViewModel, with quranRepository becoming
 * translationRepository. Each goTo method branches on ayatViewMode: AYAT_GROUP reloads data around
 * a new selectedAyat, and any other mode sets scrollTarget and hands an event to d_2.b().h.
 */
class ReadSuratViewModel(
    context: Context,
    suratRepository: SuratRepositoryImpl,
    quranRepository: QuranRepositoryImpl,
    juzRepository: JuzRepositoryImpl,
    settingsReader: SettingsReader,
    playRuleRepository: PlayRuleRepositoryImpl,
    playAllRuleRepository: PlayAllRuleRepositoryImpl,
    playCurrentSuratRuleRepository: PlayCurrentSuratRuleRepositoryImpl,
    playSpecificAyatRuleRepository: PlaySpecificAyatRuleRepositoryImpl,
    readSuratDataSource: ReadSuratDataSource,
    recitationService: RecitationServiceImpl,
    bookmarkService: BookmarkServiceImpl,
    ayatBookmarkUseCase: AyatBookmarkUseCase,
    downloadedRecitationDao: DownloadedRecitationDao,
    reciterListRepository: ReciterListRepository

) : ReadAyatGroupViewModel(
    context = context,
    suratRepository = suratRepository,
    translationRepository = quranRepository,
    juzRepository = juzRepository,
    settingsReader = settingsReader,
    playRuleRepository = playRuleRepository,
    playAllRuleRepository = playAllRuleRepository,
    playCurrentSuratRuleRepository = playCurrentSuratRuleRepository,
    playSpecificAyatRuleRepository = playSpecificAyatRuleRepository,
    readSuratDataSource = readSuratDataSource,
    recitationService = recitationService,
    bookmarkService = bookmarkService,
    ayatBookmarkUseCase = ayatBookmarkUseCase,
    downloadedRecitationDao = downloadedRecitationDao,
    reciterListRepository = reciterListRepository
) {

    override fun goToAyat(ayat: Ayat) {
        // Runs in viewModelScope, so the call returns before the work finishes, and the work is
        // cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            if (ayatViewMode.value == AyatViewMode.AYAT_GROUP) {
                // Assigned before loadContinuousAyatData so that call sees the new selection.
                this@ReadSuratViewModel.selectedAyat = ayat
                loadContinuousAyatData(true)
            } else {
                // Ayat jumps are never animated, unlike goToJuz, which uses the caller's flag.
                animateScroll.value = false

                // Scroll to the ayat's surat, then let the list jump to the ayat itself
                scrollTarget.value = ayat.surat
                d_2.b().h(ScrollToAyatEvent(ayat))
            }
        }
    }

    override fun goToJuz(juz: Juz, animate: Boolean) {
        viewModelScope.launch {
            if (ayatViewMode.value == AyatViewMode.AYAT_GROUP) {
                // Transliteration is fixed to KEMENAG here rather than taken from
                // ayatGroupSettings. If no ayat is found for the juz, the let block is skipped and
                // the selection stays as it was.
                translationRepository.getAyatOfJuz(
                    juz,
                    ayatGroupSettings.arabicScriptType,
                    ayatGroupSettings.translationLang,
                    TransliterationType.KEMENAG
                )?.let { ayat ->
                    this@ReadSuratViewModel.selectedAyat = ayat
                    loadContinuousAyatData(true)
                }
            } else {
                animateScroll.value = animate

                scrollTarget.value = juz
                d_2.b().h(ScrollToJuzEvent(juz))
            }
        }
    }

    override fun goToSurat(surat: Surat) {
        viewModelScope.launch {
            if (ayatViewMode.value == AyatViewMode.AYAT_GROUP) {
                // Open the surat at its first ayat
                translationRepository.getAyatBySurat(
                    surat.number,
                    1,
                    ayatGroupSettings.arabicScriptType,
                    ayatGroupSettings.translationLang
                )?.let { ayat ->
                    this@ReadSuratViewModel.selectedAyat = ayat
                    loadContinuousAyatData(true)
                }
            } else {
                // Only fills in a default when unset, so a value left by an earlier goToJuz or
                // goToAyat is kept.
                if (animateScroll.value == null) {
                    animateScroll.value = false
                }
                scrollTarget.value = surat
                d_2.b().h(ScrollToSuratEvent(surat))
            }
        }
    }


}

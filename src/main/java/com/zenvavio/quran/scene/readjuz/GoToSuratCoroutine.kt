/*
 * Moves the reader to the first ayat of a surat. The surat's ayat 1 is fetched with the current
 * script and translation settings in both branches. In continuous mode it becomes the selected
 * ayat and the continuous data is reloaded. In other modes, navigation targets the juz holding
 * that ayat and a sticky SuratSelectedEvent is posted for the juz page to handle.
 */
package com.zenvavio.quran.scene.readjuz

import app.quran.Ayat
import app.quran.Juz
import app.quran.Surat
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.scene.readsurat.AyatSelectedEvent
import com.zenvavio.quran.scene.readsurat.JuzSelectedEvent
import com.zenvavio.quran.scene.readsurat.SuratSelectedEvent
import org.greenrobot.eventbus.EventBus


internal class GoToSuratCoroutine(
    private val viewModel: ReadJuzViewModel,
    private val surat: Surat
) {
    suspend fun run() {
        val mode = viewModel.ayatViewMode.value
        // Settings are read once before branching because both branches need them for the same
        // lookup.
        val arabicType = viewModel.settingsRepository.getArabicScriptType()
        val translationLang = viewModel.settingsRepository.getTranslationLang()

        when (mode) {
            AyatViewMode.CONTINUOUS -> {
                // A null result silently skips the jump.
                viewModel.translationRepository.getAyat(surat.number, 1, arabicType, translationLang, TransliterationType.KEMENAG)?.let { ayat ->
                    viewModel.selectedAyat = ayat
                    viewModel.loadContinuousAyatData(true)
                }
            }
            else -> {
                // Unlike the continuous branch, a missing ayat here throws a NullPointerException.
                val ayat = viewModel.translationRepository.getAyat(surat.number, 1, arabicType, translationLang, TransliterationType.KEMENAG)!!

                viewModel.juzSuratNavigationEvent.value = false
                // The juz is chosen from the surat's first ayat, so a surat starting mid-juz opens
                // the juz where it begins.
                viewModel.ayatGroupNavigationEvent.value = viewModel.juzOf(ayat)

                EventBus.getDefault().postSticky(
                    SuratSelectedEvent(surat)
                )
            }
        }
    }
}

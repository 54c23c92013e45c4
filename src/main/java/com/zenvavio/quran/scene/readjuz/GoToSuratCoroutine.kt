package com.zenvavio.quran.scene.readjuz

import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.scene.readsurat.ScrollToSuratEvent
import gn.EventBus
import yh.Surat

internal class GoToSuratCoroutine(
    private val viewModel: ReadJuzViewModel,
    private val surat: Surat
) {
    suspend fun run() {
        val mode = viewModel.ayatViewMode.value
        // Read the settings once before branching, because both branches use them to look up the
        // surat's first ayat.
        val arabicType = viewModel.ayatGroupSettings.getArabicScriptType()
        val translationLang = viewModel.ayatGroupSettings.getTranslationLang()

        when (mode) {
            AyatViewMode.CONTINUOUS -> {
                viewModel.quranRepository.getAyatOfSurat(
                    sourceId = surat.number,
                    ayatNumber = 1,
                    arabicType = arabicType,
                    translationLang = translationLang
                )?.let { ayat ->
                    viewModel.selectedAyat = ayat
                    viewModel.loadContinuousAyatData(userBoolean = true)
                }
            }
            else -> {
                // A missing first ayat is skipped in the continuous branch, but here `!!` throws.
                val ayat = viewModel.quranRepository.getAyatOfSurat(
                    sourceId = surat.number,
                    ayatNumber = 1,
                    arabicType = arabicType,
                    translationLang = translationLang
                )!!

                viewModel.animateScroll.value = false
                // The juz comes from the surat's first ayat, so a surat spanning several juz opens
                // at the juz where it starts.
                viewModel.currentJuz.value = viewModel.juzRepository.getJuz(
                    ayat.juzNumber
                )

                EventBus.getDefault().h(
                    ScrollToSuratEvent(surat = surat)
                )
            }
        }
    }
}

package com.zenvavio.quran.scene.readjuz

import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.scene.readsurat.ScrollToJuzEvent
import gn.EventBus
import yh.Juz

internal class GoToJuzCoroutine(
    private val viewModel: ReadJuzViewModel,
    private val juz: Juz,
    private val animate: Boolean,
) {
    suspend fun run() {
        when (viewModel.ayatViewMode.value) {
            AyatViewMode.CONTINUOUS -> {
                val arabicType = viewModel.ayatGroupSettings.getArabicScriptType()
                val translationLang = viewModel.ayatGroupSettings.getTranslationLang()

                // If no first ayat is found for this juz, nothing is selected or reloaded and the
                // continuous view stays where it was.
                viewModel.quranRepository.getFirstAyatOfJuz(
                    juz = juz,
                    arabicType = arabicType,
                    translationLang = translationLang,
                    transliterationType = TransliterationType.KEMENAG
                )?.let { ayat ->
                    viewModel.selectedAyat = ayat
                    viewModel.loadContinuousAyatData(true)
                }
            }
            else -> {
                // Unlike the ayat and surat jumps, the caller decides whether this scroll
                // animates.
                viewModel.animateScroll.value = animate
                viewModel.currentJuz.value = juz

                // Only a subscriber whose own group equals this juz scrolls.
                EventBus.getDefault().h(ScrollToJuzEvent(juz))
            }
        }
    }
}

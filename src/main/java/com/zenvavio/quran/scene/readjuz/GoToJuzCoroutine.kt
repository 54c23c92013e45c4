/*
 * Moves the reader to the start of a juz, with one branch for continuous view mode and one for
 * every other mode. In continuous mode it fetches the juz's first ayat, using the current script
 * and translation settings and the KEMENAG transliteration, then selects that ayat and reloads. In
 * any other mode it points group navigation at the juz, with the caller's animate flag, and posts
 * a sticky JuzSelectedEvent.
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


internal class GoToJuzCoroutine(
    private val viewModel: ReadJuzViewModel,
    private val juz: Juz,
    private val animate: Boolean,
) {
    suspend fun run() {
        when (viewModel.ayatViewMode.value) {
            AyatViewMode.CONTINUOUS -> {
                val arabicType = viewModel.settingsRepository.getArabicScriptType()
                val translationLang = viewModel.settingsRepository.getTranslationLang()

                // If the repository returns null, nothing is selected or reloaded, and the call
                // ends with no error and no navigation.
                viewModel.translationRepository.getFirstAyatInJuz(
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
                // The flag is set before the juz target, matching the order used by the ayat and
                // surat jumps.
                viewModel.juzSuratNavigationEvent.value = animate
                viewModel.ayatGroupNavigationEvent.value = juz

                // The sticky event stays posted until a view model whose current juz equals this
                // one removes it.
                EventBus.getDefault().postSticky(JuzSelectedEvent(juz))
            }
        }
    }
}

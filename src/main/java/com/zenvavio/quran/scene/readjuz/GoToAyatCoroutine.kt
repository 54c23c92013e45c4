package com.zenvavio.quran.scene.readjuz

import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.scene.readsurat.ScrollToAyatEvent
import gn.EventBus
import yh.Ayat

/**
 * Jumps to one ayat by its view mode. Continuous mode selects it and reloads the data; otherwise
 * the ayat's juz is shown and a scroll event is sent.
 */
internal class GoToAyatCoroutine(
    private val viewModel: ReadJuzViewModel,
    private val ayat: Ayat
) {
    suspend fun run() {
        when (viewModel.ayatViewMode.value) {
            AyatViewMode.CONTINUOUS -> {
                viewModel.selectedAyat = ayat
                viewModel.loadContinuousAyatData(true)
            }
            else -> {
                viewModel.animateScroll.value = false
                // Set the ayat's juz before sending the event, because a subscriber scrolls only
                // when its juz number matches the ayat's.
                viewModel.currentJuz.value =
                    viewModel.juzRepository.getJuz(ayat.juzNumber)

                EventBus.getDefault().h(
                    ScrollToAyatEvent(ayat = ayat)
                )
            }
        }
    }
}

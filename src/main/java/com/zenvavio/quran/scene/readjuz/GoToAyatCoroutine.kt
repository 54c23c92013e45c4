/*
 * Moves the reader to one ayat, taking one of two paths depending on the view model's current ayat
 * view mode. In continuous mode the ayat becomes the selection and the continuous data is
 * reloaded. In any other mode the group navigation target becomes the juz holding the ayat, and a
 * sticky AyatSelectedEvent is posted so that a subscriber registering later still receives it.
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
                // This field carries GoToJuzCoroutine's animate argument; ayat jumps always write
                // false.
                viewModel.juzSuratNavigationEvent.value = false
                viewModel.ayatGroupNavigationEvent.value =
                    viewModel.juzOf(ayat)

                EventBus.getDefault().postSticky(
                    AyatSelectedEvent(ayat)
                )
            }
        }
    }
}

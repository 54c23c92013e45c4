package com.zenvavio.quran.scene.readayatgroup.displaymode

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingsReader
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J41: the view mode chosen on the display-mode sheet is the one the reader's settings read. */
@RunWith(RobolectricTestRunner::class)
class DisplayModeViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun chosenViewModeIsWhatTheReaderReads() {
        val viewModel = DisplayModeViewModel(SettingsReader(context, 0))
        viewModel.saveViewMode(AyatViewMode.WORD_BY_WORD)
        assertEquals(AyatViewMode.WORD_BY_WORD, SettingsReader(context, 0).getAyatViewMode())
        viewModel.saveViewMode(AyatViewMode.CONTINUOUS)
        assertEquals(AyatViewMode.CONTINUOUS, SettingsReader(context, 0).getAyatViewMode())
    }
}

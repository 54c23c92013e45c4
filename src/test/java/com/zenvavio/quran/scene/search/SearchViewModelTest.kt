/*
 * Checks that SearchViewModel, given a query of only spaces, sets an empty result list and leaves
 * isLoading false once the main looper is idled. The repository and the view model share one
 * SettingsReader.
 */
package com.zenvavio.quran.scene.search

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingsReader
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J44: a blank query clears the results and searches nothing. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun blankQueryClearsTheResults() {
        val settings = SettingsReader(context, 24)
        val viewModel = SearchViewModel(AyatRepositoryImpl(context, null, settings), settings)

        viewModel.search("  ")
        // Idling runs the posted LiveData updates before the values are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.results.value!!.isEmpty())
        assertEquals(false, viewModel.isLoading.value)
    }
}

package com.zenvavio.quran.scene.search

import com.zenvavio.quran.installBundledQuranDatabase
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingsReader
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J44: a word searched in the translation lists the ayahs that hold it. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun wordListsMatchingAyahsAndBlankClears() {
        installBundledQuranDatabase(context)
        val settings = SettingsReader(context, 24)
        settings.setTranslationLang(TranslationLang.ENGLISH)
        val viewModel = SearchViewModel(AyatRepositoryImpl(context, null, settings), settings)

        viewModel.search("Throne")
        awaitResults(viewModel)
        val found = viewModel.results.value!!
        assertTrue(found.map { it.surat.number to it.ayatNumber }.toString(), found.map { it.surat.number to it.ayatNumber }.contains(7 to 54))
        assertTrue(found.all { it.translation.contains("throne", ignoreCase = true) })
        assertEquals(found.size, viewModel.error.value)
        assertEquals("Throne", viewModel.query)

        viewModel.search("  ")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.results.value!!.isEmpty())
        assertEquals(false, viewModel.isLoading.value)
    }

    private fun awaitResults(viewModel: SearchViewModel) {
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.isLoading.value != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
            Thread.sleep(20)
        }
    }
}

package com.zenvavio.quran.scene.smartgoto

import com.zenvavio.quran.installBundledQuranDatabase
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.quran.Ayat
import app.settings.SettingsReader
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.module.smartgoto.SmartGoToServiceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import surah.SuratAyatGoTo

/** J45: what is typed lists the place, and choosing it hands the reader that ayah. */
@RunWith(RobolectricTestRunner::class)
class SmartGoToViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun typedSurahAyahListsAndOpensThatAyah() = runBlocking {
        installBundledQuranDatabase(context)
        val ayats = AyatRepositoryImpl(context, null, SettingsReader(context, 24))
        val viewModel = SmartGoToViewModel(
            SmartGoToServiceImpl(context, ayats, SuratRepositoryImpl(context)), ayats, JuzRepositoryImpl(context),
        )

        viewModel.searchDestinations("2:255")
        @Suppress("UNCHECKED_CAST")
        val destination = (viewModel.destinations.value as List<SuratAyatGoTo>).single()
        assertEquals(2 to 255, destination.surat.number to destination.ayatNumber)

        viewModel.onSuratAyatGoToClicked(destination)
        val ayat = viewModel.closeEvents.value as Ayat
        assertEquals(2 to 255, ayat.surat.number to ayat.ayatNumber)
    }
}

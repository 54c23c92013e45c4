package com.zenvavio.quran.module.quran.repository.impl

import com.zenvavio.quran.installBundledQuranDatabase
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingsReader
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import database.QuranDatabaseHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The repositories read the bundled quran.db once it is in place of QuranDatabaseHelper's file. */
@RunWith(RobolectricTestRunner::class)
class QuranDataTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun copyBundledDatabase() {
        // What QuranHomeActivity does when db_version is missing.
        installBundledQuranDatabase(context)
    }

    @Test
    fun listsTheSurahsAndJuzOfTheBundledDatabase() = runBlocking {
        val surats = SuratRepositoryImpl(context).listSurat(TranslationLang.ENGLISH)
        assertEquals(114, surats.size)
        assertEquals("Al-Fatihah", surats[0].name)
        assertEquals(286, surats[1].ayatCount)
        val juz = JuzRepositoryImpl(context).listJuz()
        assertEquals(30, juz.size)
        assertEquals(2, JuzRepositoryImpl(context).getJuz(2).firstSuratName.let { name -> surats.indexOfFirst { it.name == name } + 1 })
    }

    @Test
    fun readsTheAyatOfASurahWithTheChosenTranslation() = runBlocking {
        val repository = AyatRepositoryImpl(context, null, SettingsReader(context, 24))
        val surat = SuratRepositoryImpl(context).getSurat(112, TranslationLang.ENGLISH)
        val ayat = repository.listAyatBySurat(surat, ArabicType.UTSMANI, TranslationLang.ENGLISH, TransliterationType.ENGLISH)
        assertEquals(4, ayat.size)
        assertEquals(listOf(1, 2, 3, 4), ayat.map { it.ayatNumber })
        assertTrue(ayat[0].arabic.startsWith("قُلۡ"))
        assertTrue(ayat[0].translation.contains("Allah"))
        assertEquals(ayat[1], repository.getAyat(112, 2, ArabicType.UTSMANI, TranslationLang.ENGLISH, TransliterationType.ENGLISH))
    }
}

/*
 * Tests of SmartGoToServiceImpl's reading of typed go-to text over the bundled database. The
 * inputs cover surah:ayah pairs, a bare number with and without an open surah, juz and page
 * numbers, and letters matched against surah names. setUp copies the database before building the
 * ayat and surah repositories the service reads.
 */
package com.zenvavio.quran.module.smartgoto

import com.zenvavio.quran.installBundledQuranDatabase
import android.content.Context
import app.settings.SettingsReader
import androidx.test.core.app.ApplicationProvider
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.JuzSearch
import search.PageSearch

/** Go-to parsing (J45) over the bundled quran.db. */
@RunWith(RobolectricTestRunner::class)
class SmartGoToServiceImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var service: SmartGoToServiceImpl

    @Before
    fun setUp() {
        installBundledQuranDatabase(context)
        service = SmartGoToServiceImpl(context, AyatRepositoryImpl(context, null, SettingsReader(context, 24)), SuratRepositoryImpl(context))
    }

    @Test
    fun ayahPastTheSurahEndFallsBackToAyahOne() {
        // Al-Fatihah has seven ayat, so 1:8 is out of range and the first result is 1:1.
        val results = service.search("1:8")
        assertEquals(1, results[0].surat.number)
        assertEquals(1, results[0].ayatNumber)
    }

    @Test
    fun singleNumberAlsoReadsAsAyahOfTheOpenSurah() {
        val fatihah = service.search("1")[0].surat
        // With Al-Fatihah open, "5" gives ayah 5 of that surah first and surah 5 ayah 1 second.
        val results = service.search("5", fatihah)
        assertEquals(listOf(1 to 5, 5 to 1), results.map { it.surat.number to it.ayatNumber })
    }

    @Test
    fun aNumberTooLongForAnIntFindsNothing() {
        // Eleven digits exceed Int.MAX_VALUE (2147483647), so the input yields an empty list
        // rather than an exception.
        assertTrue(service.search("12345678901").isEmpty())
    }

    @Test
    fun juzAndPageNumbersAreRangeChecked() {
        // Juz run 1 to 30 and pages 1 to 604; one past either bound, or a word without a number,
        // gives an empty list.
        assertEquals(listOf(JuzSearch(30)), service.findJuz("30"))
        assertTrue(service.findJuz("31").isEmpty())
        assertTrue(service.findJuz("juz").isEmpty())
        assertEquals(listOf(PageSearch(604)), service.findPage("604"))
        assertTrue(service.findPage("605").isEmpty())
    }

    @Test
    fun lettersMatchSurahNamesInOrder() {
        // The letters only need to appear in order with gaps allowed: b, a, q, r, h are all found
        // in sequence in Al-Baqarah.
        val names = service.search("baqrh").map { it.surat.name }
        // The names list is the failure message, so a miss shows what was matched instead.
        assertTrue(names.toString(), names.contains("Al-Baqarah"))
        assertTrue(service.search("zzzq").isEmpty())
    }
}

/*
 * Robolectric tests of the surah reader, run over the bundled Quran database with English as first
 * translation, Indonesian as second and the regular ayah view mode. Each test opens surah 112
 * through openReader. It then drives the display-mode sheet, the ayah translation sheet or a
 * translation downloaded from a local backend, and asserts on the views and view models the
 * activity and its fragments expose. Waits go through settle from ReaderTest with a condition
 * lambda. RecyclerViews are measured and laid out by hand so that their child rows exist before
 * they are inspected.
 */
package com.zenvavio.quran.scene.readsurat

import com.zenvavio.quran.scene.ReaderTest
import com.zenvavio.quran.installBundledQuranDatabase
import android.content.Intent
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.quran.spans.ContinuousAyatAdapter
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationAdapter
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationBottomSheet
import com.zenvavio.quran.scene.readayatgroup.displaymode.DisplayModeBottomSheet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J41: the display-mode sheet changes what the reader shows; the translation sheet compares translations. */
@RunWith(RobolectricTestRunner::class)
class ReaderDisplayAndTranslationTest : ReaderTest() {

    /**
     * Runs before each test, so the database and preferences are in place before any test builds
     * the reader.
     */
    @Before
    fun installQuranDb() {
        // What QuranHomeActivity does when db_version is missing.
        installBundledQuranDatabase(context)
        // Sets English as the first translation and Indonesian as the second; the
        // translation-sheet test expects exactly the names "[English]" and "[Indonesian]".
        // commit() writes synchronously, so the values are stored before the test goes on, unlike
        // apply().
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.translation_lang_pref_key), TranslationLang.ENGLISH.code)
            .putString(context.getString(R.string.second_translation_lang_pref_key), TranslationLang.INDONESIA.code)
            .putInt(context.getString(R.string.ayat_view_mode2_pref_key), AyatViewMode.REGULAR.value)
            .commit()
    }

    /**
     * Loads surah 112 in English on the calling thread with runBlocking and passes it as the
     * EXTRA_SURAT extra. setup() takes the activity through create, start and resume. The
     * controller is kept in the inherited reader property before the activity is returned.
     */
    private fun openReader(): ReadSuratActivity {
        val surat = runBlocking { SuratRepositoryImpl(context).getSurat(112, TranslationLang.ENGLISH) }
        val intent = Intent(context, ReadSuratActivity::class.java).putExtra("EXTRA_SURAT", surat)
        return Robolectric.buildActivity(ReadSuratActivity::class.java, intent).setup().also { reader = it }.get()
    }

    @Test
    fun continuousModeFromTheDisplayModeSheetShowsTheTextAsOneList() {
        val activity = openReader()
        // Clicks the menu item through the shadow, then idles the main looper so the sheet's
        // fragment transaction runs and findFragmentByTag can find it under "display_mode".
        shadowOf(activity).clickMenuItem(R.id.action_display_mode)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("display_mode") as DisplayModeBottomSheet
        // Here perPageModeCard is the card that switches the reader to the continuous list, as the
        // visibility checks below show.
        sheet.viewBinding.perPageModeCard.performClick()
        val list = activity.viewBinding.continuousAyatRecyclerView
        // A null adapter counts as zero items, so the wait also covers the time before the adapter
        // is attached.
        settle { (list.adapter?.itemCount ?: 0) > 0 }

        // The continuous layout takes the place of the view pager: one is visible and the other
        // gone.
        assertEquals(View.VISIBLE, activity.viewBinding.continuosAyatLayout.visibility)
        assertEquals(View.GONE, activity.viewBinding.suratViewPager.visibility)
        // The list holds the pages around the surah, its ayahs run together in blocks.
        val adapter = activity.ayatAdapter!!
        // Only ContinuousAyatAdapter items hold ayahs; page-number and other items are filtered
        // out. At least one block must contain ayah 112:1.
        val blocks = (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<ContinuousAyatAdapter>()
        assertTrue(blocks.any { block -> block.ayats.any { it.surat.number == 112 && it.number == 1 } })

        // Paging: the list holds one page before the surah's and up to three after, never past
        // page 604; scrolling back adds the page before the first one at the top.
        val viewModel = activity.viewModel
        // The surah's page is 604, the last, so the list runs from 603 (one page before) to 604;
        // the three pages after would pass 604 and are not added.
        assertEquals(603 to 604, viewModel.firstPage to viewModel.lastPage)
        val count = adapter.itemCount
        // Asks for the next page with false. Since lastPage is already 604, nothing may be added,
        // so the looper is idled ten times with short sleeps rather than waiting for a change that
        // must not come. The item count must stay as it was.
        viewModel.loadContinuousAyatPage(false)
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
        assertEquals(604, viewModel.lastPage)
        assertEquals(count, adapter.itemCount)
        // true loads the page before the first: firstPage goes from 603 to 602, and the new page
        // goes at the top, so item 0 becomes a PageNumberItem.
        viewModel.loadContinuousAyatPage(true)
        settle { viewModel.firstPage == 602 && adapter.itemCount > count }
        assertEquals(602, viewModel.firstPage)
        assertTrue(adapter.itemCount > count)
        assertTrue(adapter.getItem(0) is meldenix.PageNumberItem)
    }

    @Test
    fun wordByWordModeFromTheDisplayModeSheetListsEachAyahsWords() {
        // The page lambda finds the word-by-word fragment again on every call.
        val page = openWordByWordPage()

        // One row per ayah, each with its words in reading order (112:1 has four).
        val ayahs = page()!!.viewModel.loadingStateLiveData.value!!.wordByWordList
        // The rows come from the page view model's loading state, one per ayah of surah 112.
        // Joining the first ayah's words with single spaces must give back its Arabic text
        // exactly, which checks both the word order and that no word is lost.
        assertEquals(listOf(1, 2, 3, 4), ayahs.map { it.ayat.number })
        assertEquals(4, ayahs[0].singleWords.size)
        assertEquals(ayahs[0].ayat.arabic, ayahs[0].singleWords.joinToString(" ") { it.arabic })
        // The adapter shows exactly one item per ayah row, four in all.
        assertEquals(4, page()!!.adapter.itemCount)
    }

    @Test
    fun wordByWordRowsBoundAgainTakeTheQuranTextSizeChosenMeanwhile() {
        val page = openWordByWordPage()
        val list = page()!!.viewBinding.ayatRecyclerView
        // measure(0, 0) passes UNSPECIFIED specs, and layout gives a 1080 by 4000 area, so the
        // rows are created and bound before the text size changes.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)

        // The largest Quran text size is chosen; the rows are bound again and reuse their word views.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("quran_text_size", "34").commit()
        // Rebinding every row after the preference change makes rows that already hold word views
        // reuse them. The second measure and layout runs that binding, which is the case this test
        // checks.
        page()!!.adapter.notifyDataSetChanged()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)

        // Collects the WordByWordView children of each visible row's wordByWordLayout; a row
        // without that layout adds nothing.
        val words = (0 until list.childCount).flatMap { row ->
            list.getChildAt(row).findViewById<ViewGroup>(R.id.wordByWordLayout)?.children.orEmpty()
                .filterIsInstance<app.quran.wordbyword.WordByWordView>().toList()
        }
        assertTrue(words.isNotEmpty())
        // textSize is in pixels, so the expected value is 34sp converted with the display metrics
        // and compared within 0.01.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 34f, context.resources.displayMetrics)
        words.forEach { assertEquals(size, it.arabicTextView.textSize, 0.01f) }
    }

    /** Opens the reader in word-by-word mode from the display-mode sheet; returns its page once loaded. */
    private fun openWordByWordPage(): () -> com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupFragment? {
        // Opens the reader the same way as the continuous test, but picks perWordModeCard.
        val activity = openReader()
        shadowOf(activity).clickMenuItem(R.id.action_display_mode)
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("display_mode") as DisplayModeBottomSheet).viewBinding.perWordModeCard.performClick()
        // A lambda rather than a value: the fragment may not exist yet, and each call looks it up
        // again in the fragment manager.
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupFragment>().firstOrNull() }
        // Waits for both a loading state and a non-empty adapter, so callers can read
        // wordByWordList and itemCount without waiting again.
        settle { page()?.viewModel?.loadingStateLiveData?.value != null && page()!!.adapter.itemCount > 0 }
        return page
    }

    @Test
    fun translationSheetShowsTheAyahInBothChosenTranslations() {
        val activity = openReader()
        // Builds ayah 112:1 straight from AyatRepositoryImpl, with ArabicType.UTSMANI and
        // TransliterationType.KEMENAG, to hand to showAyahTranslation.
        val ayat = runBlocking {
            com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl(context, null, app.settings.SettingsReader(context, 0))
                .getAyat(112, 1, com.zenvavio.quran.kotlin.domain.ArabicType.UTSMANI, TranslationLang.ENGLISH, com.zenvavio.quran.kotlin.domain.TransliterationType.KEMENAG)!!
        }
        // What the ayah menu's "translation" entry has the reader do.
        activity.showAyahTranslation(ayat)
        // The cast is to a nullable type, so a sheet that is not shown yet gives null and the
        // settle condition stays false rather than throwing.
        val sheet = { activity.supportFragmentManager.findFragmentByTag("AyahTranslationBottomSheet") as AyahTranslationBottomSheet? }
        settle { sheet()?.viewBinding?.ayahViewPager?.adapter != null }

        val pager = sheet()!!.viewBinding.ayahViewPager
        val adapter = pager.adapter as AyahTranslationAdapter
        // Ten ayahs from 112:1 on, running into the next surahs.
        assertEquals(10, adapter.ayahList.size)
        // The list starts at the ayah that was opened.
        assertEquals(112 to 1, adapter.ayahList[0].surat.number to adapter.ayahList[0].number)
        // The pager's child 0 is the RecyclerView that holds its pages; it is laid out by hand so
        // that page 0 gets a view.
        val pages = pager.getChildAt(0) as RecyclerView
        pages.measure(0, 0)
        pages.layout(0, 0, 1080, 2000)
        val page = pages.getChildAt(0)
        // The English text of 112:1 begins with "Say". The Indonesian text is only checked to be
        // non-blank.
        assertTrue(page.findViewById<TextView>(R.id.translationTextView)!!.text.toString().startsWith("Say"))
        assertEquals("[English]", page.findViewById<TextView>(R.id.translationNameTextView)!!.text.toString())
        assertEquals("[Indonesian]", page.findViewById<TextView>(R.id.secondTranslationNameTextView)!!.text.toString())
        assertTrue(page.findViewById<TextView>(R.id.secondTranslationTextView)!!.text.isNotBlank())
    }

    @Test
    fun translationDownloadedFromTheBackendShowsInTheReaderAndTheCompareSheet() {
        // Temporary folder the local backend serves files from; it is deleted in the finally
        // block.
        val data = java.nio.file.Files.createTempDirectory("translations").toFile()
        // The served file runs in Quran order up to 112:1, as quran-json's do (rows are numbered by it).
        val surats = runBlocking { SuratRepositoryImpl(context).getAllSurat() }.filter { it.number <= 112 }
        // Writes one JSON array of surahs, each as {"id": surah, "verses": [{"id": ayah,
        // "translation": text}]}. It covers surahs 1 to 111 in full and only ayah 1 of 112. Every
        // text is "v" except that of 112:1, so the assertions can tell that one ayah apart.
        File(data, "quran_sv.json").writeText(surats.joinToString(",", "[", "]") { surat ->
            val count = if (surat.number == 112) 1 else surat.count
            (1..count).joinToString(",", "{\"id\":${surat.number},\"verses\":[", "]}") { aya ->
                "{\"id\":$aya,\"translation\":\"" + (if (surat.number == 112) "Säg: Han är Gud, En" else "v") + "\"}"
            }
        })
        // Started before the download and stopped in finally, even if an assertion fails.
        val backend = localbackend.LocalBackend(8089, data).start()
        try {
            // The picker's download, through the graph's service and the backend it is pointed at,
            // then its choice of the translation.
            val graph = dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
                .generatedComponent(context) as com.zenvavio.prayertime.DependencyContainer
            // Downloads Swedish through the translationDownloadService taken from the app's
            // dependency graph.
            runBlocking { graph.translationDownloadService().downloadAndRestore("sv") }
            // Selects "sv" as the first translation, committed before the reader opens.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.translation_lang_pref_key), "sv").commit()

            val activity = openReader()
            val page = { activity.supportFragmentManager.fragments.filterIsInstance<com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupFragment>().firstOrNull() }
            // A null page or adapter counts as zero items until the fragment has loaded.
            settle { (page()?.adapter?.itemCount ?: 0) > 0 }
            val list = page()!!.viewBinding.ayatRecyclerView
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            // The first laid-out row with an arabicTextView is the first ayah row; other rows are
            // passed over.
            val first = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.arabicTextView) != null }
            assertEquals("Säg: Han är Gud, En", first.findViewById<TextView>(R.id.translationTextView)!!.text.toString())

            // Takes the state of the first AyatRowItem, 112:1 carrying the Swedish text, instead
            // of building the ayah from the repository.
            val ayat = page()!!.adapter.let { a -> (0 until a.itemCount).map { a.getItem(it) } }.filterIsInstance<meldenix.AyatRowItem>().first().getState()
            activity.showAyahTranslation(ayat)
            val sheet = { activity.supportFragmentManager.findFragmentByTag("AyahTranslationBottomSheet") as AyahTranslationBottomSheet? }
            settle { sheet()?.viewBinding?.ayahViewPager?.adapter != null }
            val pages = sheet()!!.viewBinding.ayahViewPager.getChildAt(0) as RecyclerView
            pages.measure(0, 0)
            pages.layout(0, 0, 1080, 2000)
            assertEquals("Säg: Han är Gud, En", pages.getChildAt(0).findViewById<TextView>(R.id.translationTextView)!!.text.toString())
            // The sheet shows the chosen translation's name in brackets, here "[Swedish]".
            assertEquals("[Swedish]", pages.getChildAt(0).findViewById<TextView>(R.id.translationNameTextView)!!.text.toString())
        } finally {
            // Stops the backend and removes the served files whether the test passed or not.
            backend.stop()
            data.deleteRecursively()
        }
    }
}

package com.zenvavio.quran.scene.readsurat

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.quranLastReadService
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.module.rennevex.service.PlayRennevexAndroidService
import com.zenvavio.quran.scene.readayatgroup.addbookmark.AddBookmarkBottomSheet
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatMenuBottomSheet
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupFragment
import database.QuranDatabaseHelper
import kotlinx.coroutines.runBlocking
import meldenix.AyatRowItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** J38/J39 from the reader: a tapped ayah opens its menu, which marks it last read or opens the bookmark sheet. */
@RunWith(RobolectricTestRunner::class)
class ReaderAyatMenuTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    // Destroyed after each test, so its view models leave the process-wide EventBus.
    private var reader: ActivityController<ReadSuratActivity>? = null

    @Before
    fun installQuranDb() {
        // A fresh process has no recitation to reconnect to (an earlier test's service may have left one).
        PlayRennevexAndroidService.currentAyat = null
        // What QuranHomeActivity does when db_version is missing.
        val helper = QuranDatabaseHelper(context)
        QuranDatabaseHelper.instance = helper
        val path = helper.readableDatabase.path
        helper.readableDatabase.close()
        context.assets.open("quran.db").use { input -> File(path).outputStream().use { input.copyTo(it) } }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.translation_lang_pref_key), TranslationLang.ENGLISH.code)
            .putInt(context.getString(R.string.ayat_view_mode2_pref_key), AyatViewMode.REGULAR.value)
            .commit()
    }

    @After
    fun close() {
        reader?.pause()?.stop()?.destroy()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    private fun settle(until: () -> Boolean) {
        for (i in 0 until 200) {
            // The menu acts after a short delay, so the main looper's clock moves on too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30))
            if (until()) return
            Thread.sleep(30)
        }
    }

    /** Opens surah 112 and taps its third ayah; returns the page with the ayah menu open on it. */
    private fun openMenuOnThirdAyah(): ReadSingleAyatGroupFragment {
        val surat = runBlocking { SuratRepositoryImpl(context).getSurat(112, TranslationLang.ENGLISH) }
        val intent = Intent(context, ReadSuratActivity::class.java).putExtra("EXTRA_SURAT", surat)
        reader = Robolectric.buildActivity(ReadSuratActivity::class.java, intent).setup()
        val activity = reader!!.get()
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<ReadSingleAyatGroupFragment>().firstOrNull() }
        settle { (page()?.adapter?.itemCount ?: 0) > 0 }
        val list = page()!!.viewBinding.ayatRecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val third = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<TextView>(R.id.arabicTextView) != null }[2]
        third.performClick()
        settle { page()!!.childFragmentManager.findFragmentByTag("AyatMenuBottomSheet") != null }
        return page()!!
    }

    private fun chooseInMenu(page: ReadSingleAyatGroupFragment, title: Int) {
        val sheet = page.childFragmentManager.findFragmentByTag("AyatMenuBottomSheet") as AyatMenuBottomSheet
        val menu = sheet.viewBinding.ayatMenuRecyclerView
        menu.measure(0, 0)
        menu.layout(0, 0, 1000, 2000)
        (0 until menu.childCount).map { menu.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.menuTitleTextView)?.text == context.getString(title) }
            .performClick()
    }

    @Test
    fun markAsLastReadFromTheMenuStoresTheTappedAyah() {
        val page = openMenuOnThirdAyah()
        chooseInMenu(page, R.string.mark_as_last_read)
        val lastRead = { runBlocking { quranLastReadService(context).getLastRead() } }
        val row = { (0 until page.adapter.itemCount).map { page.adapter.getItem(it) }.filterIsInstance<AyatRowItem>()[2] }
        settle { lastRead() != null && row().getState().highlighted }

        assertEquals(112 to 3, lastRead()!!.suratNumber to lastRead()!!.ayatNumber)
        assertEquals(ReadLocation.SURAT, lastRead()!!.readLocation)
        // The row shows its last-read mark.
        assertEquals(true, row().getState().highlighted)
    }

    @Test
    fun bookmarkFromTheMenuOpensTheAddBookmarkSheetForTheAyah() {
        val page = openMenuOnThirdAyah()
        chooseInMenu(page, R.string.add_to_bookmark)
        settle { page.childFragmentManager.findFragmentByTag("AddBookmarkBottomSheet") != null }

        val sheet = page.childFragmentManager.findFragmentByTag("AddBookmarkBottomSheet") as AddBookmarkBottomSheet?
        assertNotNull(sheet)
        assertEquals(3, sheet!!.viewModel.ayat.number)
    }
}

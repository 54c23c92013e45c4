/*
 * Taps ayah rows in the surah reader to open the ayah menu, then picks entries by their visible
 * titles to mark last read, undo that mark, bookmark into a new folder and move the bookmark by
 * editing. Setup installs the database and commits preferences before every test. The helpers
 * chain: openMenuOnAyah starts the activity and calls tapAyah, which lays out the list, clicks a
 * row and waits for the menu sheet; chooseInMenu then clicks an entry. Every wait advances the
 * main looper's clock in 30 ms steps because the menu acts after a delay.
 */
package com.zenvavio.quran.scene.readsurat

import com.zenvavio.quran.scene.ReaderTest
import com.zenvavio.quran.installBundledQuranDatabase
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.quranDatabase
import com.zenvavio.prayertime.quranLastReadService
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.bookmark.entity.ReadLocation
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.addbookmark.AddBookmarkBottomSheet
import com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.AddBookmarkFolderBottomSheet
import com.zenvavio.quran.scene.readayatgroup.editbookmark.EditBookmarkBottomSheet
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatMenuBottomSheet
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupFragment
import kotlinx.coroutines.runBlocking
import meldenix.AyatRowItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J38/J39 from the reader: a tapped ayah opens its menu, which marks it last read or opens the bookmark sheet. */
@RunWith(RobolectricTestRunner::class)
class ReaderAyatMenuTest : ReaderTest() {

    @Before
    fun installQuranDb() {
        // What QuranHomeActivity does when db_version is missing.
        installBundledQuranDatabase(context)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.translation_lang_pref_key), TranslationLang.ENGLISH.code)
            .putInt(context.getString(R.string.ayat_view_mode2_pref_key), AyatViewMode.REGULAR.value)
            .commit()
    }

    // The menu acts after a short delay, so the main looper's clock moves on too.
    private val menuDelayStep = java.time.Duration.ofMillis(30)

    /** Opens surah 112 and taps its ayah at [index] (the third unless told); returns the page with the ayah menu open on it. */
    private fun openMenuOnAyah(index: Int = 2): ReadSingleAyatGroupFragment {
        val surat = runBlocking { SuratRepositoryImpl(context).getSurat(112, TranslationLang.ENGLISH) }
        val intent = Intent(context, ReadSuratActivity::class.java).putExtra("EXTRA_SURAT", surat)
        val activity = Robolectric.buildActivity(ReadSuratActivity::class.java, intent).setup().also { reader = it }.get()
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<ReadSingleAyatGroupFragment>().firstOrNull() }
        // Rows exist only once the page has loaded, so tapping has to wait for adapter items.
        settle(step = menuDelayStep) { (page()?.adapter?.itemCount ?: 0) > 0 }
        return tapAyah(page()!!, index)
    }

    /**
     * index counts only children that have an Arabic text view, so 0 is 112:1 and the default of 2
     * is 112:3.
     */
    private fun tapAyah(page: ReadSingleAyatGroupFragment, index: Int = 2): ReadSingleAyatGroupFragment {
        val list = page.viewBinding.ayatRecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<TextView>(R.id.arabicTextView) != null }[index]
        row.performClick()
        // The menu sheet lives in the page's child fragment manager, not the activity's.
        settle(step = menuDelayStep) { page.childFragmentManager.findFragmentByTag("AyatMenuBottomSheet")?.isAdded == true }
        return page
    }

    /**
     * title is a string resource id, and the entry whose text matches it is clicked. first throws
     * if no entry matches.
     */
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
        val page = openMenuOnAyah()
        chooseInMenu(page, R.string.mark_as_last_read)
        val lastRead = { runBlocking { quranLastReadService(context).getLastRead() } }
        // The third ayah row is 112:3, the one tapped by default.
        val row = { (0 until page.adapter.itemCount).map { page.adapter.getItem(it) }.filterIsInstance<AyatRowItem>()[2] }
        // Waits for both the stored last read and the row highlight, which are updated separately.
        settle(step = menuDelayStep) { lastRead() != null && row().getState().highlighted }

        assertEquals(112 to 3, lastRead()!!.suratNumber to lastRead()!!.ayatNumber)
        // The location is SURAT because the ayah was marked from the surah reader.
        assertEquals(ReadLocation.SURAT, lastRead()!!.readLocation)
        // The row shows its last-read mark.
        assertEquals(true, row().getState().highlighted)
    }

    @Test
    fun undoOnTheMarkedAyahPutsTheMarkBackOnTheEarlierLastRead() {
        // Marks 112:1 first, so there is an earlier last read for undo to go back to.
        val page = openMenuOnAyah(0)
        chooseInMenu(page, R.string.mark_as_last_read)
        val lastRead = { runBlocking { quranLastReadService(context).getLastRead() }?.let { it.suratNumber to it.ayatNumber } }
        val rows = { (0 until page.adapter.itemCount).map { page.adapter.getItem(it) }.filterIsInstance<AyatRowItem>() }
        settle(step = menuDelayStep) { lastRead() == 112 to 1 && rows()[0].getState().highlighted }
        // The default index reopens the menu on 112:3.
        tapAyah(page)
        chooseInMenu(page, R.string.mark_as_last_read)
        settle(step = menuDelayStep) { lastRead() == 112 to 3 && rows()[2].getState().highlighted }
        // Marking 112:3 takes the mark off 112:1.
        assertEquals(listOf(false, true), listOf(rows()[0].getState().highlighted, rows()[2].getState().highlighted))

        // The menu of the marked ayah offers "Undo".
        tapAyah(page)
        chooseInMenu(page, R.string.undo_marked_as_last_read)
        // Undo brings back the earlier record, 112:1, rather than leaving no last read.
        settle(step = menuDelayStep) { lastRead() == 112 to 1 && rows()[0].getState().highlighted }
        assertEquals(112 to 1, lastRead())
        assertEquals(listOf(true, false), listOf(rows()[0].getState().highlighted, rows()[2].getState().highlighted))
    }

    /** Opens the sheet's new-folder form from [button] and saves a folder named [name]. */
    private fun createFolder(sheet: Fragment, button: View, name: String) {
        button.performClick()
        // The form is a child of the given sheet under the tag addBookmarkFolder. Waiting for its
        // view makes viewBinding usable.
        settle(step = menuDelayStep) { sheet.childFragmentManager.findFragmentByTag("addBookmarkFolder")?.view != null }
        val form = sheet.childFragmentManager.findFragmentByTag("addBookmarkFolder") as AddBookmarkFolderBottomSheet
        form.viewBinding.folderNameEditText.setText(name)
        form.viewBinding.saveButton.performClick()
    }

    @Test
    fun bookmarkFromTheMenuFilesTheAyahInANewFolderAndEditMovesIt() {
        val page = openMenuOnAyah()
        chooseInMenu(page, R.string.add_to_bookmark)
        settle(step = menuDelayStep) { page.childFragmentManager.findFragmentByTag("AddBookmarkBottomSheet")?.view != null }

        val sheet = page.childFragmentManager.findFragmentByTag("AddBookmarkBottomSheet") as AddBookmarkBottomSheet
        // The sheet received the tapped ayah, 112:3.
        assertEquals(3, sheet.viewModel.ayat.number)
        // No folder yet: the ayah goes into a new one, preselected once it is stored.
        createFolder(sheet, sheet.viewBinding.newFolderButton, "Daily")
        // A single folder and an enabled save button show that the new folder was stored and
        // preselected.
        settle(step = menuDelayStep) { sheet.folderAdapter.itemCount == 1 && sheet.viewBinding.saveButton.isEnabled }
        sheet.viewBinding.saveButton.performClick()
        // What the Quran home's bookmarks tab lists.
        val filed = { runBlocking { quranDatabase(context).bookmarkFolderDao().loadBookmarksByFolders() }
            .map { (folder, bookmarks) -> folder.name to bookmarks.map { it.suratNumber to it.ayatNumber } }.toMap() }
        // Waits for the bookmark to land under Daily and for the sheet to remove itself after
        // saving.
        settle(step = menuDelayStep) { filed()["Daily"]?.isNotEmpty() == true && !sheet.isAdded }
        assertEquals(mapOf("Daily" to listOf(112 to 3)), filed())

        // Now bookmarked, the ayah's menu opens the edit sheet: checking a new folder and
        // unchecking the old one moves the bookmark.
        tapAyah(page)
        // Once the ayah is bookmarked, its menu offers edit instead of add.
        chooseInMenu(page, R.string.edit_bookmark)
        settle(step = menuDelayStep) { page.childFragmentManager.findFragmentByTag("EditBookmarkBottomSheet")?.view != null }
        val edit = page.childFragmentManager.findFragmentByTag("EditBookmarkBottomSheet") as EditBookmarkBottomSheet
        createFolder(edit, edit.viewBinding.newFolderButton, "Weekly")
        // Two folders now: Daily, which holds the bookmark, and the new Weekly.
        settle(step = menuDelayStep) { edit.bookmarkAdapter.itemCount == 2 }
        val rows = edit.viewBinding.folderList
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        (0 until rows.childCount).forEach { rows.getChildAt(it).performClick() }
        // The clicks above toggled every folder row, leaving Daily unchecked and Weekly checked,
        // as the final check expects.
        edit.viewBinding.saveButton.performClick()
        settle(step = menuDelayStep) { filed()["Weekly"]?.isNotEmpty() == true && !edit.isAdded }
        // Daily stays as an empty folder, so editing moves the bookmark without deleting the old
        // folder.
        assertEquals(mapOf("Daily" to emptyList(), "Weekly" to listOf(112 to 3)), filed())
    }
}

/*
 * Robolectric tests of SettingsActivity's translation settings against a LocalBackend that serves
 * a small Swedish quran_sv.json from a temporary folder. One test goes from the translation
 * summary through the picker, the confirm dialog and the download into the database, then selects
 * Swedish. The other drives SuggestedTranslationDownloadBottomSheet through a failing Russian
 * download and then a working Swedish one. The folder and backend are made as fields when each
 * test instance is built, and @After stops the backend, deletes the folder and closes and clears
 * the database singleton. Waits use until, which fails with the given label on timeout.
 */
package com.zenvavio.quran.scene.setting

import com.zenvavio.idleMainLooperUntil
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.prayertime.R
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.scene.setting.translation.SuggestedTranslationDownloadBottomSheet
import com.zenvavio.quran.scene.setting.translation.SuggestedTranslationDownloadViewModel
import com.zenvavio.quran.scene.setting.translation.TranslationLanguageDialogFragment
import kotlinx.coroutines.runBlocking
import localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** J46: the Quran settings screen, its translation picker and the suggested-download sheet, on the local backend. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val tmp = TemporaryFolder().apply { create() }

    // The backend serves translations built from quran-json's quran_<lang>.json (here Swedish only);
    // the app reaches it through R.string.quran_backend_base_url.
    private val backend = LocalBackend(8089, tmp.root).start()

    /**
     * Runs after the backend has started, since initialisers run in order, but before any test
     * asks for the file. Surah 1 gets two verses and surah 2 one, and the first text carries
     * escaped quotes to check that they survive the download.
     */
    init {
        File(tmp.root, "quran_sv.json").writeText("""[{"id":1,"verses":[{"id":1,"translation":"I Guds namn, \"den Nåderike\""},
            {"id":2,"translation":"Lovad vare Gud"}]},{"id":2,"verses":[{"id":1,"translation":"Alif Lam Mim"}]}]""")
    }

    /**
     * Closing and clearing AppDatabase.instance keeps the next test from reusing this test's
     * database.
     */
    @After
    fun stop() {
        backend.stop()
        tmp.delete()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    private fun until(what: String, done: () -> Boolean) {
        // check throws IllegalStateException with "timed out:" and the label if the condition is
        // not met within the 10_000 limit.
        check(idleMainLooperUntil(10_000, condition = done)) { "timed out: $what" }
    }

    @Test
    fun downloadedTranslationBecomesTheSelectedTranslation() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_holder) as SettingsFragment
        val translationPref = fragment.findPreference<Preference>(activity.getString(R.string.translation_lang_pref_key))!!
        // Before any choice, the summary names Indonesian with the first entry of
        // translation_authors.
        assertEquals("Indonesian — ${activity.resources.getStringArray(R.array.translation_authors)[0]}", translationPref.summary)

        // A script change is shown in the summary and tells the reader to reload.
        val script = fragment.findPreference<ListPreference>(activity.getString(R.string.arabic_script_pref_key))!!
        // Picks the last script; the summary then shows the matching entry, and the activity's
        // result code becomes 4592.
        script.value = script.entryValues.last().toString()
        assertEquals(script.entries.last(), script.summary)
        assertEquals(4592, shadowOf(activity).resultCode)

        translationPref.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Found by tag once the looper has run the dialog's show transaction.
        val picker = activity.supportFragmentManager.findFragmentByTag("TranslationLanguageDialog") as TranslationLanguageDialogFragment
        until("translation list") { picker.adapter.items.isNotEmpty() }
        // Swedish's index serves both for adapter items and for laid-out view holders; Swedish
        // starts as not available.
        val swedish = picker.adapter.items.indexOfFirst { it.translationId == "sv" }
        assertFalse(picker.adapter.items[swedish].isAvailable)

        // Tapping a translation not yet downloaded asks first; confirming downloads it from the backend.
        val list = picker.dialog!!.findViewById<RecyclerView>(R.id.translationRecyclerView)!!
        // Laid out tall enough that the Swedish row gets a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, 20000)
        list.findViewHolderForAdapterPosition(swedish)!!.itemView.performClick()
        // The confirmation is the most recently shown dialog. Its positive button starts the
        // download, which is done once the row turns available.
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until("download") { picker.adapter.items[swedish].isAvailable }
        val dao = AppDatabase.getInstance(activity).downloadedTranslationDao()
        runBlocking {
            assertTrue(dao.isDownloaded("sv"))
            // Indexes 1 and 3 are 1:1 and 2:1, because rows are numbered in the served file's
            // order: surah 1's two verses take 1 and 2, and surah 2's verse takes 3.
            assertEquals(listOf("I Guds namn, \"den Nåderike\"", "Alif Lam Mim"), dao.getTranslations("sv", listOf(1, 3)).sortedBy { it.translationIndex }.map { it.translation })
        }

        // Now available, the row selects it.
        list.layout(0, 0, 1000, 20000)
        // Laid out again since the adapter changed; the same row now selects Swedish. The summary
        // takes the author at the Swedish index, and the picker is dismissed.
        list.findViewHolderForAdapterPosition(swedish)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("sv", PreferenceManager.getDefaultSharedPreferences(activity).getString(activity.getString(R.string.translation_lang_pref_key), null))
        assertEquals("Swedish — ${activity.resources.getStringArray(R.array.translation_authors)[swedish]}", translationPref.summary)
        assertNull(activity.supportFragmentManager.findFragmentByTag("TranslationLanguageDialog"))
    }

    @Test
    fun suggestedDownloadChangesTheTranslationOnlyOnceDownloaded() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        val key = activity.getString(R.string.translation_lang_pref_key)
        // Shows a fresh sheet for one translation id, tagged with that id, and idles so it is on
        // screen before it is used.
        fun offer(id: String) = SuggestedTranslationDownloadBottomSheet().apply {
            arguments = Bundle().apply { putString(SuggestedTranslationDownloadBottomSheet.ARG_TRANSLATION_ID, id) }
            show(activity.supportFragmentManager, id)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The backend has no Russian translation: the download fails and the offer stays, settings untouched.
        val russian = offer(TranslationLang.RUSSIAN_NURI.code)
        russian.viewBinding.downloadButton.performClick()
        // The view model comes from the sheet's own ViewModelProvider, so its state can be watched
        // until it reaches FAILED.
        val state = androidx.lifecycle.ViewModelProvider(russian)[SuggestedTranslationDownloadViewModel::class.java].state
        until("failure") { state.value == SuggestedTranslationDownloadViewModel.State.FAILED }
        // After the failure the sheet is still added, its button still visible and the translation
        // preference still unset.
        assertTrue(russian.isAdded)
        assertEquals(View.VISIBLE, russian.viewBinding.downloadButton.visibility)
        assertNull(prefs.getString(key, null))
        // Later dismisses the Russian sheet before the Swedish one is shown.
        russian.viewBinding.laterButton.performClick()

        // Marks Swedish as the pending suggestion. Once the download succeeds, the sheet dismisses
        // itself, the translation becomes "sv" and this key is removed.
        prefs.edit().putString("suggested_translation_download", "sv").apply()
        val swedish = offer(TranslationLang.SWEDISH.code)
        swedish.viewBinding.downloadButton.performClick()
        until("downloaded") { !swedish.isAdded }
        assertEquals("sv", prefs.getString(key, null))
        assertFalse(prefs.contains("suggested_translation_download"))
    }
}

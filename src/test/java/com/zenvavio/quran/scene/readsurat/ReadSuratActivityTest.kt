/*
 * Drives the surah reader under Robolectric. Each test installs the bundled database, commits its
 * preferences, starts the activity with a surah read from the repository, and waits through settle
 * until the page has adapter items. The first test lays out the list to check a row's Arabic and
 * translation text. The second serves recitation files from a local server, starts and binds the
 * playback service by hand, and follows the player's queue as the ayah advances and the reciter
 * changes. The third checks the tajwid spans on a laid-out row.
 */
package com.zenvavio.quran.scene.readsurat

import com.zenvavio.quran.scene.ReaderTest
import com.zenvavio.quran.installBundledQuranDatabase
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.widget.TextView
import com.zenvavio.quran.scene.readayatgroup.HighlightedTextSpan
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.quran.repository.impl.SuratRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupFragment
import kotlinx.coroutines.runBlocking
import meldenix.AyatRowItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.zenvavio.quran.module.rennevex.service.PlayRennevexAndroidService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsReader
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.choosereciter.ChooseReciterBottomSheet
import com.zenvavio.quran.scene.readayatgroup.choosereciter.ReciterItem
import localhost.LocalFileServer
import androidx.media3.session.MediaSessionService

/** J36: the surah list's intent opens the reader on that surah's page, showing its ayahs. */
@RunWith(RobolectricTestRunner::class)
class ReadSuratActivityTest : ReaderTest() {

    private fun installQuranDb() {
        // What QuranHomeActivity does when db_version is missing.
        installBundledQuranDatabase(context)
    }

    @Test
    fun opensTheSurahWithItsAyahsInArabicAndTranslation() {
        installQuranDb()
        // Preferences are committed before the activity is built, so it starts with the English
        // translation and the regular view mode.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.translation_lang_pref_key), TranslationLang.ENGLISH.code)
            .putInt(context.getString(R.string.ayat_view_mode2_pref_key), AyatViewMode.REGULAR.value)
            .commit()
        // Surah 112 is read from the installed database and passed whole as the intent extra.
        val surat = runBlocking { SuratRepositoryImpl(context).getSurat(112, TranslationLang.ENGLISH) }
        val intent = Intent(context, ReadSuratActivity::class.java).putExtra("EXTRA_SURAT", surat)

        val activity = Robolectric.buildActivity(ReadSuratActivity::class.java, intent).setup().also { reader = it }.get()
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<ReadSingleAyatGroupFragment>().firstOrNull() }
        settle(rounds = 100) { (page()?.adapter?.itemCount ?: 0) > 0 }

        // The pager stands on the surah that was asked for, with its title in the tab.
        val tabs = activity.viewBinding.suratTabLayout
        // The tab title joins the surah number and name, for example "112. " followed by the name.
        assertEquals("112. ${surat.name}", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        // Its page lists the surah header and then one row per ayah.
        val adapter = page()!!.adapter
        // Header items are filtered out, so only ayah rows are counted. Surah 112 has four.
        val rows = (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<AyatRowItem>()
        assertEquals(4, rows.size)
        assertEquals(listOf(1, 2, 3, 4), rows.map { it.getState().number })

        // The first row shows its Arabic text and the English translation.
        val list = page()!!.viewBinding.ayatRecyclerView
        // Measuring and laying out by hand is what gives the RecyclerView child views under
        // Robolectric.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // Children without an Arabic text view are skipped, so the first match is the first ayah
        // row.
        val first = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.arabicTextView) != null }
        assertTrue(first.findViewById<TextView>(R.id.arabicTextView)!!.text.isNotBlank())
        assertTrue(first.findViewById<TextView>(R.id.translationTextView)!!.text.toString().startsWith("Say"))
    }

    @Test
    fun reciterChosenInTheReaderPlaysFromTheAudioHost() {
        installQuranDb()
        val server = LocalFileServer(0)
        // The same short silent clip is served as every recitation file.
        val audio = context.resources.openRawResource(R.raw.silence500).use { it.readBytes() }
        // Both reciters get 112:1 to 112:4 plus 1:1, so either reciter's queue can hold the
        // bismillah and the whole surah.
        for ((code, folder) in listOf("yasser_aldossari_128" to "Yasser_Ad-Dussary_128kbps", "abdul_basit_192" to "Abdul_Basit_Rennevex_192kbps")) {
            for (ayat in 1..4) server.putRecitation(code, folder, 112, ayat, audio)
            server.putRecitation(code, folder, 1, 1, audio)
        }
        // The audio host preference points at the local server, so the URLs the player streams
        // start with its baseUrl.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.translation_lang_pref_key), TranslationLang.ENGLISH.code)
            .putInt(context.getString(R.string.ayat_view_mode2_pref_key), AyatViewMode.REGULAR.value)
            .putString("recitation_audio_host_url", server.baseUrl())
            .putString(context.getString(R.string.rennevex_download_pref_key), "AUTOMATIC")
            .commit()
        val surat = runBlocking { SuratRepositoryImpl(context).getSurat(112, TranslationLang.ENGLISH) }
        val intent = Intent(context, ReadSuratActivity::class.java).putExtra("EXTRA_SURAT", surat)
        val activity = Robolectric.buildActivity(ReadSuratActivity::class.java, intent).setup().also { reader = it }.get()
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<ReadSingleAyatGroupFragment>().firstOrNull() }
        settle(rounds = 100) { (page()?.adapter?.itemCount ?: 0) > 0 }

        // Play (as the ayah menu asks it) starts the service, which streams the stored reciter's
        // (Yasser Al-Dossari by default) 112:1 from the host.
        val ayat = runBlocking {
            // Loads the same ayah the menu would pass. The script chosen here does not matter for
            // playback.
            AyatRepositoryImpl(context, null, SettingsReader(context, 0))
                .getAyat(112, 1, ArabicType.INDOPAK, TranslationLang.ENGLISH, TransliterationType.ENGLISH)!!
        }
        // Setting the event makes the activity start the playback service, and the idle lets that
        // posted work run.
        activity.viewModel.playFromAyatEvent.value = ayat
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records started services instead of running them, so the test takes the
        // recorded intent and builds the service itself.
        val started = shadowOf(activity.application).nextStartedService
        val service = Robolectric.buildService(PlayRennevexAndroidService::class.java, started).create()
        // The reader then connects its controller to the session: Robolectric binds to the service's own binder.
        shadowOf(activity.application).setComponentNameAndServiceForBindService(
            started.component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        // Delivers the start intent to the service (flags 0, start id 1), so it builds its queue
        // and plays.
        service.startCommand(0, 1)
        val player = service.get().exoPlayer
        // Maps each queued item to its URI string. It is re-evaluated on every call, so it always
        // reflects the current queue.
        val queue = { (0 until player.mediaItemCount).map { player.getMediaItemAt(it).localConfiguration!!.uri.toString() } }
        // The bismillah (1:1) first, then 112:1, both that reciter's; the connected controller
        // shows his name.
        val reciterName = activity.viewBinding.recitationControlLayout.reciterNameTextView
        settle(rounds = 100) { player.mediaItemCount > 1 && reciterName.text.isNotEmpty() }
        val yasser = server.baseUrl() + "Yasser_Ad-Dussary_128kbps/"
        // File names are a three-digit surah followed by a three-digit ayah: 1:1 gives 001001.mp3
        // and 112:1 gives 112001.mp3.
        assertEquals(listOf(yasser + "001001.mp3", yasser + "112001.mp3"), queue().take(2))
        assertEquals("Yasser Al-Dossari", reciterName.text.toString())
        // The player's loop runs on the simulated clock, which idleFor moves on.
        val end = System.currentTimeMillis() + 15_000
        while (activity.viewModel.playingAyat.value?.number != 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // The reader highlights the ayah the service has moved on to.
        assertEquals(112 to 2, PlayRennevexAndroidService.currentAyat!!.let { it.surat.number to it.number })
        assertEquals(2, activity.viewModel.playingAyat.value!!.number)

        // During playback the reciter name opens the sheet; tapping Abdul Basit shows him, and
        // the player's queue from the playing ayah on is his files.
        reciterName.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The reciter sheet is added to the activity's fragment manager under the tag
        // choose_reciter.
        val sheet = activity.supportFragmentManager.findFragmentByTag("choose_reciter") as ChooseReciterBottomSheet
        settle(rounds = 100) { sheet.adapter.itemCount > 0 }
        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.reciterRecyclerView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // Finds the adapter position of the reciter with id 5, whose row is clicked next.
        val row = (0 until sheet.adapter.itemCount).first { (sheet.adapter.getItem(it) as ReciterItem).reciter.id == 5 }
        // findViewHolderForAdapterPosition works only because the list was measured and laid out
        // just before.
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val basit = server.baseUrl() + "Abdul_Basit_Rennevex_192kbps/"
        // Waits until the sheet has dismissed itself and every queued URI lies under the second
        // reciter's folder.
        settle(rounds = 100) { !sheet.isAdded && queue().isNotEmpty() && queue().all { it.startsWith(basit) } }
        assertEquals("Abdul Basit", reciterName.text.toString())
        assertTrue(queue().toString(), queue().isNotEmpty() && queue().all { it.startsWith(basit) })
        // The service and the local server are stopped so they do not run on into later tests.
        service.destroy()
        server.stop()
    }

    @Test
    fun tajwidColoursTheNunBeforeLamButNotTheMimBeforeYa() {
        installQuranDb()
        // Utsmani script with tajwid enabled, so the Arabic text carries HighlightedTextSpan
        // ranges.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.translation_lang_pref_key), TranslationLang.ENGLISH.code)
            .putString(context.getString(R.string.arabic_script_pref_key), "utsmani")
            .putBoolean(context.getString(R.string.enable_tajwid_pref_key), true)
            .putInt(context.getString(R.string.ayat_view_mode2_pref_key), AyatViewMode.REGULAR.value)
            .commit()
        val surat = runBlocking { SuratRepositoryImpl(context).getSurat(112, TranslationLang.ENGLISH) }
        val intent = Intent(context, ReadSuratActivity::class.java).putExtra("EXTRA_SURAT", surat)
        val activity = Robolectric.buildActivity(ReadSuratActivity::class.java, intent).setup().also { reader = it }.get()
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<ReadSingleAyatGroupFragment>().firstOrNull() }
        settle(rounds = 100) { (page()?.adapter?.itemCount ?: 0) > 0 }
        val list = page()!!.viewBinding.ayatRecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 6000)
        // Only the Arabic text views are kept, so index 3 is the fourth ayah, 112:4.
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.arabicTextView) }.filterNotNull()

        // 112:4 "وَلَمۡ يَكُن لَّهُۥ ...": the bare nun of يَكُن before lam is idgham, the mim sakinah
        // before ya is read plainly.
        val arabic = rows[3].text as Spanned
        val text = arabic.toString()
        val coloured = arabic.getSpans(0, arabic.length, HighlightedTextSpan::class.java)
            .map { arabic.getSpanStart(it) until arabic.getSpanEnd(it) }
        assertTrue(coloured.any { text.indexOf("يَكُن") in it })
        assertTrue(coloured.none { text.indexOf("وَلَمۡ") in it })
    }
}

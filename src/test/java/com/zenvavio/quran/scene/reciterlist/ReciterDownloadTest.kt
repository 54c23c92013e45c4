/*
 * Robolectric test of reciter audio downloads against a LocalFileServer set as the recitation
 * audio host. The test downloads surah 1 for reciter 6 from ReciterDetailActivity and checks the
 * DAO summary, the files on disk and the row text. It then checks that PlayRennevexAndroidService
 * plays from those files and that ReciterListActivity counts them, and finally deletes the surah
 * again. The @Before step resets the database and WorkManager singletons, so each test builds them
 * against its own application.
 */
package com.zenvavio.quran.scene.reciterlist

import com.zenvavio.idleMainLooperUntil
import com.zenvavio.quran.installBundledQuranDatabase
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.zenvavio.prayertime.R
import app.settings.SettingsReader
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.rennevex.service.PlayRennevexAndroidService
import kotlinx.coroutines.runBlocking
import localhost.LocalFileServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** J43: a reciter's surat is downloaded from the audio host, listed as downloaded, then deleted. */
@RunWith(RobolectricTestRunner::class)
class ReciterDownloadTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Without these resets, both singletons would keep instances tied to an earlier test's
     * application.
     */
    @Before
    fun copyBundledDatabase() {
        installBundledQuranDatabase(context)
        // Cleared after the copy, so no database instance kept from an earlier test is used.
        AppDatabase.instance = null
        // WorkManager keeps its instance in statics, bound to the application of an earlier test:
        // this test's application makes a new one on first use.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // Clears the delegate that WorkManagerImpl.getInstance would otherwise return in place of
        // a new instance.
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Returns the result of idleMainLooperUntil with a limit of 30_000 and pauseMillis 50; callers
     * must assert it themselves.
     */
    private fun idleUntil(condition: () -> Boolean): Boolean =
        idleMainLooperUntil(30_000, pauseMillis = 50, condition = condition)

    /**
     * Measures at an exact width of 1080 and a tall AT_MOST height, so rows far down the list are
     * laid out too. The !! fails if the position still has no view holder.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun suratIsDownloadedFromTheAudioHostListedAndDeleted() {
        // Its baseUrl is stored as the audio host before any download starts; the server is
        // stopped in finally.
        val server = LocalFileServer(0)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("recitation_audio_host_url", server.baseUrl()).commit()
        try {
            val audio = context.resources.openRawResource(R.raw.silence250).use { it.readBytes() }
            // Serves the same silent clip for ayahs 1 to 7 of surah 1, the seven ayahs that the
            // counts below expect.
            for (ayat in 1..7) server.putRecitation("yasser_aldossari_128", "Yasser_Ad-Dussary_128kbps", 1, ayat, audio)
            val dao = AppDatabase.getInstance(context).downloadedRecitationDao()

            // Reciter 6's list must reach all 114 surahs before row 0, surah 1, is used.
            val activity = Robolectric.buildActivity(
                ReciterDetailActivity::class.java,
                Intent(context, ReciterDetailActivity::class.java).putExtra(ReciterDetailActivity.EXTRA_RECITER_ID, 6)
            ).setup().get()
            val list = activity.viewBinding.suratRecyclerView
            assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) == 114 })

            // Download on surah 1 runs in the background, so the check polls the DAO summaries
            // until all seven ayahs are counted.
            list.row(0).findViewById<View>(R.id.downloadActionButton)!!.performClick()
            assertTrue(idleUntil { runBlocking { dao.listSuratSummaries(6) }.firstOrNull()?.downloadedAyatCount == 7 })
            // Files are stored under filesDir/rennevex/<reciter folder>/<surah>, one file per
            // ayah.
            val folder = File(context.filesDir, "rennevex/yasser_aldossari_128/1")
            assertEquals(7, folder.listFiles()!!.size)
            // The record for 1:7 must be marked as hash-verified.
            assertTrue(runBlocking { dao.find(6, 1, 7) }!!.hashVerified)
            // The row text must become ayah_downloaded_progress filled with 7 and 7.
            assertTrue(idleUntil {
                list.row(0).findViewById<TextView>(R.id.downloadedAyatTextView)!!.text.toString() ==
                    context.getString(R.string.ayah_downloaded_progress, 7, 7)
            })

            // The reader's reciter (the default, 6) now plays the surat from these files.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.rennevex_download_pref_key), "AUTOMATIC").commit()
            // Ayah 1:2 is the start. The service's first media item must be its local file
            // 001002.mp3, that is the surah and the ayah each written in three digits.
            val ayat = runBlocking {
                AyatRepositoryImpl(context, null, SettingsReader(context, 0))
                    .getAyat(1, 2, ArabicType.INDOPAK, TranslationLang.ENGLISH, TransliterationType.ENGLISH)!!
            }
            // create() and then startCommand(0, 1) run onStartCommand with flags 0 and start id 1.
            val service = Robolectric.buildService(
                PlayRennevexAndroidService::class.java,
                Intent(context, PlayRennevexAndroidService::class.java).putExtra("extra_start_ayat", ayat)
            ).create().startCommand(0, 1)
            assertTrue(idleUntil { service.get().exoPlayer.mediaItemCount > 0 })
            assertEquals(Uri.fromFile(File(folder, "001002.mp3")), service.get().exoPlayer.getMediaItemAt(0).localConfiguration!!.uri)
            service.destroy()

            // The reciter list counts the surat's ayat as downloaded.
            val reciters = Robolectric.buildActivity(ReciterListActivity::class.java).setup().get().viewBinding.recyclerView
            assertTrue(idleUntil { (reciters.adapter?.itemCount ?: 0) > 0 })
            // Lays out every row and picks the single one named Yasser Al-Dossari. Its count is 7
            // out of 6236, the number of ayahs in the whole Quran.
            val yasser = (0 until reciters.adapter!!.itemCount).map { reciters.row(it) }
                .single { it.findViewById<TextView>(R.id.reciterNameTextView)!!.text.toString() == "Yasser Al-Dossari" }
            assertEquals(context.getString(R.string.ayah_downloaded_progress, 7, 6236),
                yasser.findViewById<TextView>(R.id.downloadCountTextView)!!.text.toString())

            // Delete must empty the DAO's summaries for reciter 6 and remove the surah's folder.
            list.row(0).findViewById<View>(R.id.deleteActionButton)!!.performClick()
            assertTrue(idleUntil { runBlocking { dao.listSuratSummaries(6) }.isEmpty() })
            assertFalse(folder.exists())
        } finally {
            server.stop()
        }
    }
}

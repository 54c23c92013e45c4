/*
 * Runs PlayRennevexAndroidService under Robolectric, with the bundled Quran database installed and
 * a LocalFileServer on a free port serving audio for ayat 2 to 4 of the first surah. play stores
 * preferences that point the service at that server, inserts reciter 7, loads ayat 1:2 and starts
 * the service with it. Each test then idles the main looper until a condition holds. The tests
 * cover keeping a streamed ayat once its hash is checked, fetching nothing when destroyed at once,
 * resuming at the saved ayat after a gap change while paused, and queueing a silence item between
 * ayat.
 */
package com.zenvavio.quran.module.rennevex.service

import com.zenvavio.idleMainLooperUntil
import com.zenvavio.quran.installBundledQuranDatabase
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingsReader
import com.zenvavio.prayertime.R
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.rennevex.event.RecitationGapUpdatedEvent
import kotlinx.coroutines.runBlocking
import localhost.LocalFileServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import java.time.Duration

/** J42: what the recitation service does beside playing: it keeps a streamed ayat, puts the chosen gap between ayat, and steps on from the saved position. */
@RunWith(RobolectricTestRunner::class)
class PlayRennevexAndroidServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun copyBundledDatabase() {
        // Clearing AppDatabase.instance makes the next getInstance build a database for this test
        // instead of reusing one from an earlier test.
        installBundledQuranDatabase(context)
        AppDatabase.instance = null
    }

    private fun idleUntil(advanceClock: Boolean = true, condition: () -> Boolean) {
        // Moves the simulated clock too, which the player's playback loop is timed by; without it
        // the queue fills while playback stands at its start.
        idleMainLooperUntil(15_000, step = if (advanceClock) Duration.ofMillis(20) else null, condition = condition)
    }

    /**
     * Port 0 lets the server pick a free port, and baseUrl gives the real address for the
     * preferences.
     */
    private val server = LocalFileServer(0)

    @After
    fun stopServer() = server.stop()

    /** Starts the service on 1:2 for the reciter the reader chose (Alafasy), with the recitation gap given. */
    private fun play(gap: String): ServiceController<PlayRennevexAndroidService> {
        // The bytes of the raw silence500 clip are served as the audio for every ayat.
        val audio = context.resources.openRawResource(R.raw.silence500).use { it.readBytes() }
        // Ayat 2 to 4 cover the starting ayat and the two after it, the last of which the gap test
        // reads.
        for (ayat in 2..4) server.putRecitation("alafasy_128", "Alafasy_128kbps", 1, ayat, audio)
        // commit, unlike apply, writes the preferences synchronously, before the service starts
        // and reads them.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("recitation_audio_host_url", server.baseUrl())
            .putString(context.getString(R.string.rennevex_download_pref_key), "AUTOMATIC")
            .putString(context.getString(R.string.recitation_gap_pref_key), gap)
            .putInt("reciter_id", 7)
            .commit()
        // The reciter row's id 7 matches the reciter_id preference, and its two folder names match
        // those given to the file server.
        runBlocking {
            AppDatabase.getInstance(context).reciterDao()
                .insert(app.reciter.Reciter(7, "Alafasy", "alafasy_128", "https://audio.example/data/Alafasy_128kbps/"))
        }
        // The !! fails the test if ayat 1:2 is missing from the installed database.
        val ayat = runBlocking {
            AyatRepositoryImpl(context, null, SettingsReader(context, 0))
                .getAyat(1, 2, ArabicType.INDOPAK, TranslationLang.ENGLISH, TransliterationType.ENGLISH)!!
        }
        // Runs the service's create and start path with the ayat extra. The controller is returned
        // so each test can destroy the service.
        return Robolectric.buildService(
            PlayRennevexAndroidService::class.java,
            Intent(context, PlayRennevexAndroidService::class.java).putExtra("extra_start_ayat", ayat)
        ).create().startCommand(0, 1)
    }

    @Test
    fun streamedAyatIsKeptOnceItsHashIsChecked() {
        val controller = play("NONE")

        // The streamed ayat is also kept: downloaded from the host and checked against its hash.
        val dao = AppDatabase.getInstance(context).downloadedRecitationDao()
        // The arguments 7, 1, 2 follow play's reciter id, surah and starting ayat.
        idleUntil { runBlocking { dao.find(7, 1, 2) } != null }
        assertTrue(runBlocking { dao.find(7, 1, 2) }!!.hashVerified)
        controller.destroy()
    }

    @Test
    fun serviceStoppedRightAfterItsStartFetchesNoAyat() {
        // Destroyed straight after startCommand, before any looper idling.
        play("NONE").destroy()

        val dao = AppDatabase.getInstance(context).downloadedRecitationDao()
        // Here a false result is the expected outcome: 3 seconds pass with no recitation row
        // appearing, and the result is not checked.
        idleMainLooperUntil(3_000, step = Duration.ofMillis(20)) { runBlocking { dao.find(7, 1, 2) } != null }
        assertNull(runBlocking { dao.find(7, 1, 2) })
    }

    @Test
    fun nextAfterAGapChangeWhilePausedStartsAtTheSavedPosition() {
        val controller = play("NONE")
        val service = controller.get()
        val prefs = service.playRennevexService.sharedPreferences
        // Waits until playback runs and a last played ayat number has been saved, so the pause has
        // a position to keep.
        idleUntil { service.exoPlayer.isPlaying && prefs.contains("lastPlayedAyatNumber") }

        // Order matters: pause, then the gap event, then next. That is the case in which the next
        // ayat must come from the saved position.
        service.pausePlayback()
        service.onRecitationGapUpdated(RecitationGapUpdatedEvent())
        service.playNextAyat()

        idleUntil { PlayRennevexAndroidService.currentAyat != null }
        // The ayat played next must be the one saved as lastPlayedAyatNumber.
        assertEquals(prefs.getInt("lastPlayedAyatNumber", 0), PlayRennevexAndroidService.currentAyat!!.number)
        controller.destroy()
    }

    @Test
    fun gapSettingPutsASilenceBeforeTheNextAyat() {
        val controller = play("ADD_PAUSE")
        val player = controller.get().exoPlayer

        // The clock is held still, so playback does not move past the first items while the queue
        // fills to three.
        idleUntil(advanceClock = false) { player.mediaItemCount >= 3 }
        // Index 1 sits between the starting ayat and the next one, where the gap belongs.
        val pause = player.getMediaItemAt(1)
        // The silence item is flagged in its metadata extras and points at the raw silence
        // resource, while index 2 holds the file for ayat 1:3.
        assertTrue(pause.mediaMetadata.extras!!.getBoolean("silence"))
        assertTrue(pause.localConfiguration!!.uri.toString().endsWith("/raw/silence500"))
        assertTrue(player.getMediaItemAt(2).localConfiguration!!.uri.toString().endsWith("001003.mp3"))
        controller.destroy()
    }
}

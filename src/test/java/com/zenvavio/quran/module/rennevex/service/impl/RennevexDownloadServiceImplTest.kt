/*
 * Robolectric tests that drive the recitation download service against a local file server set up
 * as the audio host. Each test copies the bundled Quran database and clears the cached
 * AppDatabase. withAudioHost then points the host preference at a fresh server. Each test requests
 * a download and waits on it. They check that a file whose served bytes differ from the hashed
 * ones fails and leaves no row or file behind, that a failed ayat does not stop a later one for
 * the same reciter, and that the saved file name keeps ASCII digits under an Arabic locale.
 */
package com.zenvavio.quran.module.rennevex.service.impl

import com.zenvavio.quran.installBundledQuranDatabase
import android.content.Context
import androidx.core.net.toFile
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.reciter.Reciter
import app.settings.SettingsReader
import com.zenvavio.prayertime.PrayerTimeApplication
import com.zenvavio.prayertime.R
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import kotlinx.coroutines.runBlocking
import localhost.LocalFileServer
import murattalfile.getLocalFileUri
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Locale

/** The download queue keeps a recitation file only when it matches the host's hash. */
@RunWith(RobolectricTestRunner::class)
class RennevexDownloadServiceImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun copyBundledDatabase() {
        installBundledQuranDatabase(context)
        // Clearing the singleton makes the next AppDatabase.getInstance open the freshly installed
        // copy, not a connection left from an earlier test.
        AppDatabase.instance = null
    }

    /** Points the app at a fresh audio host and runs [block] with it and the audio it serves. */
    private fun withAudioHost(block: (LocalFileServer, ByteArray) -> Unit) {
        // Port 0 lets the server take any free port, and baseUrl reports the port it chose, so
        // tests never fight over a fixed one.
        val server = LocalFileServer(0)
        // commit writes synchronously, unlike apply, so the host url is in the preferences before
        // the block runs.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("recitation_audio_host_url", server.baseUrl()).commit()
        try {
            // The silence250 raw resource is read whole into memory and handed to the block as the
            // audio the server offers.
            block(server, context.resources.openRawResource(R.raw.silence250).use { it.readBytes() })
        } finally {
            // Stopping in finally frees the port even when an assertion inside the block throws.
            server.stop()
        }
    }

    @Test
    fun fileWhoseHashDoesNotMatchIsDeletedAndNotRecorded() {
        withAudioHost { server, audio ->
            server.putRecitation("alafasy_128", "Alafasy_128kbps", 1, 3, audio)
            // The host now serves other bytes than the ones its hash was taken of.
            server.put("/Alafasy_128kbps/001003.mp3", audio.copyOf(audio.size - 1), "audio/mpeg")
            // Id 7 is the value the database check below looks up with find(7, 1, 3).
            val reciter = Reciter(7, "Alafasy", "alafasy_128", "https://audio.example/data/Alafasy_128kbps/")
            val database = AppDatabase.getInstance(context)
            runBlocking { database.reciterDao().insert(reciter) }
            val ayat = runBlocking {
                AyatRepositoryImpl(context, null, SettingsReader(context, 0))
                    .getAyat(1, 3, ArabicType.INDOPAK, TranslationLang.ENGLISH, TransliterationType.ENGLISH)!!
            }
            // The cast holds only while the Robolectric application is PrayerTimeApplication, and
            // the service comes from its graph.
            val service = (context as PrayerTimeApplication).dependencyGraph.rennevexDownloadService

            service.requestDownload(reciter, ayat)
            // waitingForDownload throws when the download fails, and runCatching turns that into a
            // boolean so the checks below still run.
            val failed = runCatching { runBlocking { service.waitingForDownload(reciter, ayat) } }.isFailure

            assertTrue(failed)
            // No downloaded-recitation row exists for reciter 7, surah 1, ayat 3.
            assertNull(runBlocking { database.downloadedRecitationDao().find(7, 1, 3) })
            // The rejected file is also gone from disk, not merely left unrecorded.
            assertFalse(ayat.getLocalFileUri(context, reciter).toFile().exists())
        }
    }

    @Test
    fun defaultReciterStillDownloadsAfterAFailedAyatTurnedTheWorkerToTheAlternativeHost() {
        withAudioHost { server, audio ->
            // 1:2 is missing on the host, so its retries switch the worker to the alternative url.
            server.putRecitation("yasser_aldossari_128", "Yasser_Ad-Dussary_128kbps", 1, 3, audio)
            // Reciter 6 is read from the bundled database rather than inserted, so the reciter is
            // tested as shipped.
            val reciter = runBlocking { AppDatabase.getInstance(context).reciterDao().getById(6) }!!
            val repository = AyatRepositoryImpl(context, null, SettingsReader(context, 0))
            // Destructures the two ayat: 1:2, which the host lacks, and 1:3, which it serves.
            val (missing, served) = runBlocking {
                listOf(2, 3).map { repository.getAyat(1, it, ArabicType.INDOPAK, TranslationLang.ENGLISH, TransliterationType.ENGLISH)!! }
            }
            val service = (context as PrayerTimeApplication).dependencyGraph.rennevexDownloadService

            service.requestDownload(reciter, missing)
            // The failure has to finish first, so the served ayat is requested only after the
            // worker has switched urls.
            assertTrue(runCatching { runBlocking { service.waitingForDownload(reciter, missing) } }.isFailure)
            service.requestDownload(reciter, served)
            runBlocking { service.waitingForDownload(reciter, served) }

            // The file exists only if the second request succeeded despite the earlier failure.
            assertTrue(served.getLocalFileUri(context, reciter).toFile().exists())
        }
    }

    @Test
    fun recitationIsDownloadedOnADeviceShowingArabicDigits() {
        // The JVM default locale is process-wide, so it is saved here and restored in finally to
        // keep later tests unaffected.
        val locale = Locale.getDefault()
        try {
            withAudioHost { server, audio ->
                server.putRecitation("alafasy_128", "Alafasy_128kbps", 1, 3, audio)
                val reciter = Reciter(7, "Alafasy", "alafasy_128", "https://audio.example/data/Alafasy_128kbps/")
                runBlocking { AppDatabase.getInstance(context).reciterDao().insert(reciter) }
                val ayat = runBlocking {
                    AyatRepositoryImpl(context, null, SettingsReader(context, 0))
                        .getAyat(1, 3, ArabicType.INDOPAK, TranslationLang.ENGLISH, TransliterationType.ENGLISH)!!
                }
                val service = (context as PrayerTimeApplication).dependencyGraph.rennevexDownloadService
                // The locale changes only after setup, so the database and repository work run
                // under the original locale and only the download runs under Arabic.
                Locale.setDefault(Locale("ar"))

                service.requestDownload(reciter, ayat)
                runBlocking { service.waitingForDownload(reciter, ayat) }

                // The host's file is 001003.mp3 and it is kept under that name, whatever digits the
                // device shows.
                assertTrue(File(ayat.getLocalFileUri(context, reciter).toFile().parentFile, "001003.mp3").exists())
            }
        } finally {
            // Restores the locale even when the download or the assertion throws.
            Locale.setDefault(locale)
        }
    }
}

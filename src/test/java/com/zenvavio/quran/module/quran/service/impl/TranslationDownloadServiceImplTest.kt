/*
 * Tests TranslationDownloadServiceImpl.downloadAndRestore without any network. A
 * TranslationBackend object answers any id with a zip URL, and an OkHttp interceptor answers every
 * request with the bytes in served. zipOf builds a zip holding a directory entry and
 * translation.csv. refused serves a given CSV and expects an IOException with an exact message and
 * no downloaded flag afterwards. The database is the app singleton, closed and cleared after each
 * test.
 */
package com.zenvavio.quran.module.quran.service.impl

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.TranslationBackend
import com.zenvavio.quran.db.AppDatabase
import com.zenvavio.quran.module.quran.backend.QuranTranslationDownloadInfo
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** J46: a translation zip from the backend goes into Room; a broken one is refused. */
@RunWith(RobolectricTestRunner::class)
class TranslationDownloadServiceImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database = AppDatabase.getInstance(context)
    /**
     * Replaced before each download. The interceptor reads it when the request runs, so one client
     * serves every case.
     */
    private var served = ByteArray(0)

    private val backend = object : TranslationBackend {
        override suspend fun getDownloadInfo(translationId: String) =
            QuranTranslationDownloadInfo("Test", "http://translations.test/$translationId.zip")
    }

    // Answers every request with the zip bytes in `served`, as the file host would.
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(served.toResponseBody("application/zip".toMediaType())).build()
    }.build()

    private val service = TranslationDownloadServiceImpl(database, backend, database.downloadedTranslationDao(), client)

    @After
    fun close() {
        database.close()
        AppDatabase.instance = null
    }

    /**
     * The empty notes/ entry comes first, so the service has to pass over non-CSV entries to reach
     * the file.
     */
    private fun zipOf(csv: String): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("notes/"))
            zip.closeEntry()
            zip.putNextEntry(ZipEntry("translation.csv"))
            zip.write(csv.toByteArray())
            zip.closeEntry()
        }
        return bytes.toByteArray()
    }

    /**
     * A download that returns normally fails the test. Otherwise the IOException must carry
     * exactly the given message, and the translation must not be marked downloaded.
     */
    private fun refused(csv: String, message: String) = runBlocking {
        served = zipOf(csv)
        try {
            service.downloadAndRestore("de_test")
            fail("accepted: $csv")
        } catch (e: IOException) {
            assertEquals(message, e.message)
        }
        assertFalse(database.downloadedTranslationDao().isDownloaded("de_test"))
    }

    @Test
    fun downloadedTranslationIsStored() = runBlocking {
        // A comment line with a different ID and a byte-order mark come before the header. The
        // first row's quoted translation contains a comma, and the second row carries a footnote.
        served = zipOf("# Translation ID: other\n\uFEFFid,sura,aya,translation,footnotes\n1,1,1,\"Im Namen Allahs, des Allerbarmers\",\n8,2,1,Alif-Lam-Mim,[1] note\n")
        val result = service.downloadAndRestore("de_test")
        // Two data rows give an ayat count of 2.
        assertEquals(2, result.ayatCount)
        val dao = database.downloadedTranslationDao()
        assertTrue(dao.isDownloaded("de_test"))
        // Rows are looked up by their id column values, 1 and 8, and sorted by that index before
        // the texts are compared.
        val rows = dao.getTranslations("de_test", listOf(1, 8))
        assertEquals(listOf("Im Namen Allahs, des Allerbarmers", "Alif-Lam-Mim"), rows.sortedBy { it.translationIndex }.map { it.translation })
    }

    @Test
    fun brokenFilesAreRefused() {
        // In order, the cases are: header only, sura 115, id 1 twice, location 1:1 twice, and a
        // row of 4 columns instead of 5.
        refused("id,sura,aya,translation,footnotes\n", "Translation CSV does not contain any ayahs")
        refused("id,sura,aya,translation,footnotes\n1,115,1,x,\n", "Invalid Quran location at index 1")
        refused("id,sura,aya,translation,footnotes\n1,1,1,x,\n1,1,2,y,\n", "Duplicate translation index: 1")
        refused("id,sura,aya,translation,footnotes\n1,1,1,x,\n2,1,1,y,\n", "Duplicate Quran location: 1:1")
        refused("id,sura,aya,translation,footnotes\n1,1,1,x\n", "Invalid translation CSV row with 4 columns")
        // Twenty-one comment lines and no header: the service gives up looking for data.
        refused((1..21).joinToString("") { "# header $it\n" }, "Translation CSV data was not found")
        // Row n takes sura n % 114 + 1 and aya n / 114 + 1, so ids and locations all differ and no
        // duplicate message comes first; for n = 115 that is sura 2, aya 2.
        refused("id,sura,aya,translation,footnotes\n" + (1..7001).joinToString("") { "$it,${it % 114 + 1},${it / 114 + 1},t,\n" },
            "Translation CSV contains too many rows")
        runBlocking {
            // Bytes that are not a zip at all are refused with the no-CSV message.
            served = "not a zip".toByteArray()
            try {
                service.downloadAndRestore("de_test")
                fail()
            } catch (e: IOException) {
                assertEquals("ZIP file does not contain a CSV file", e.message)
            }
        }
    }
}

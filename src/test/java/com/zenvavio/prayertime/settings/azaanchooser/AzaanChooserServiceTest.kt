package com.zenvavio.prayertime.settings.azaanchooser

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.database.AzaanSeedCallback
import backend.LocalBackendServer
import com.zenvavio.prayertime.api.ApiManager
import com.zenvavio.prayertime.common.utils.isDownloaded
import com.zenvavio.prayertime.domain.roomdao.AppRoomDatabase
import com.zenvavio.prayertime.module.notification.entity.Azaan
import com.zenvavio.prayertime.module.notification.repository.AzaanSettingsRepository
import com.zenvavio.prayertime.settings.SettingsServiceImpl
import io.reactivex.Completable
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import localhost.LocalFileServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AzaanChooserServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Keeps the chosen voice in memory, as the settings repository keeps it in preferences. */
    private class SelectedAzaan : AzaanSettingsRepository {
        var selected: Azaan? = null
        override fun getSelectedAzaan(): Single<Azaan> = Single.fromCallable { selected!! }
        override suspend fun getSelectedAzaanSuspend(): Azaan = selected!!
        override fun setAsSelectedAzaan(azaan: Azaan): Completable = Completable.fromAction { selected = azaan }
    }

    private fun zipOf(vararg names: String): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            names.forEach { name ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(name.toByteArray())
                zip.closeEntry()
            }
        }
        return bytes.toByteArray()
    }

    @Test
    fun voiceIsDownloadedFromTheLocalHostAndSelected() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(context, AppRoomDatabase::class.java)
            .allowMainThreadQueries().build()
        val server = LocalFileServer(0)
        server.put("/azaan5.zip", zipOf("regular.mp3", "fajr.mp3"), "application/zip")
        try {
            val voice = Azaan().apply {
                id = 5
                name = "Makkah"
                url = server.baseUrl() + "azaan5.zip"
                regularFileName = "regular.mp3"
                fajrFileName = "fajr.mp3"
            }
            database.azaanDao().insert(voice)
            val service = AzaanChooserServiceImpl(
                context, SelectedAzaan(), database.azaanDao(), lazy { OkHttpClient() }, database.customAzaanDao()
            )

            assertFalse(voice.isDownloaded(context))
            service.downloadAzaan(voice)
            assertTrue(voice.isDownloaded(context))

            service.setAsSelectedAzaanSuspend(voice)
            val listed = service.getAllAzaanSuspend().single { it.id == 5 }
            assertTrue(listed.isSelected)
            assertEquals("Makkah", listed.name)
        } finally {
            server.stop()
            database.close()
        }
    }

    @Test
    fun theAzaanHostsVoicesAreStoredBesideTheSeededAndCustomOnes() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(context, AppRoomDatabase::class.java)
            .addCallback(AzaanSeedCallback()).allowMainThreadQueries().build()
        val shared = AppRoomDatabase.instance
        AppRoomDatabase.instance = database
        try {
            database.azaanDao().insert(Azaan().apply { id = -1; name = "Mine" })
            val settings = SettingsServiceImpl(context, ApiManager.azaanApiService)
            val names = { database.azaanDao().getAllAzan().blockingGet().map { it.name } }

            // The backend is not up: the stored list stays as it is.
            settings.fetchAndUpdateAzaanData()
            assertEquals(listOf("Mine", "Mishary Rashid"), names())

            val backend = LocalBackendServer(8080).start()
            try {
                settings.fetchAndUpdateAzaanData()
            } finally {
                backend.stop()
            }
            assertEquals(listOf("Mine", "Mishary Rashid", "Makkah", "Madinah"), names())
        } finally {
            AppRoomDatabase.instance = shared
            database.close()
        }
    }
}

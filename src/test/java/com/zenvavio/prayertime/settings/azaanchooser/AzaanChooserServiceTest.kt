/*
 * Checks that fetching azaan data adds the backend's voices to the local table and keeps the rows
 * already there. An in-memory database seeded by AzaanSeedCallback is swapped into the
 * process-wide AppRoomDatabase.instance, so code that reads the singleton sees it. One custom row
 * is inserted, then fetchAndUpdateAzaanData runs twice: first with no server listening, then with
 * LocalBackendServer on port 8080. The finally block puts the original singleton back and closes
 * the test database, so later tests are not left on it.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.database.AzaanSeedCallback
import backend.LocalBackendServer
import com.zenvavio.prayertime.api.ApiManager
import com.zenvavio.prayertime.domain.roomdao.AppRoomDatabase
import com.zenvavio.prayertime.module.notification.entity.Azaan
import com.zenvavio.prayertime.settings.SettingsServiceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AzaanChooserServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theAzaanHostsVoicesAreStoredBesideTheSeededAndCustomOnes() = runBlocking {
        // allowMainThreadQueries lets the DAO calls and blockingGet below run on the test thread.
        // The seed callback supplies the seeded row that the first assertion expects after the
        // custom one.
        val database = Room.inMemoryDatabaseBuilder(context, AppRoomDatabase::class.java)
            .addCallback(AzaanSeedCallback()).allowMainThreadQueries().build()
        // Kept so the finally block can restore the singleton that other tests share.
        val shared = AppRoomDatabase.instance
        AppRoomDatabase.instance = database
        try {
            // The custom row has to survive both fetches, and the assertions expect it first in
            // the list.
            database.azaanDao().insert(Azaan().apply { id = -1; name = "Mine" })
            val settings = SettingsServiceImpl(context, ApiManager.azaanApiService)
            // Re-reads the table on each call, so each assertion sees the state left by its own
            // fetch.
            val names = { database.azaanDao().getAllAzan().blockingGet().map { it.name } }

            // The backend is not up: the stored list stays as it is.
            settings.fetchAndUpdateAzaanData()
            assertEquals(listOf("Mine", "Mishary Rashid"), names())

            // The fetch only reaches this server if ApiManager.azaanApiService points at port
            // 8080. Stopping the server in finally frees the port even when the fetch throws.
            val backend = LocalBackendServer(8080).start()
            try {
                settings.fetchAndUpdateAzaanData()
            } finally {
                backend.stop()
            }
            // The two voices from the host are appended after the existing rows rather than
            // replacing them.
            assertEquals(listOf("Mine", "Mishary Rashid", "Makkah", "Madinah"), names())
        } finally {
            AppRoomDatabase.instance = shared
            database.close()
        }
    }
}

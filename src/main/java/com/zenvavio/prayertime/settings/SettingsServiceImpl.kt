package com.zenvavio.prayertime.settings

import android.content.Context
import androidx.room.Room
import app.database.AzaanSeedCallback
import com.zenvavio.prayertime.api.AzaanApiService
import com.zenvavio.prayertime.domain.roomdao.AppRoomDatabase
import com.zenvavio.prayertime.domain.roomdao.AzaanDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class SettingsServiceImpl(
    context: Context,
    private val azaanBackend: AzaanApiService
) {
    private val settingsDao: AzaanDao

    /**
     * Reuses the shared AppRoomDatabase instance. One is built and stored there only if none
     * exists yet.
     */
    init {
        var database = AppRoomDatabase.instance
        if (database == null) {
            // allowMainThreadQueries lets DAO calls run on the main thread without Room throwing.
            database = Room.databaseBuilder(context, AppRoomDatabase::class.java, "roomdb")
                .addCallback(AzaanSeedCallback())
                .addMigrations(AppRoomDatabase.migration)
                .allowMainThreadQueries()
                .build()
            AppRoomDatabase.instance = database
        }
        settingsDao = database.azaanDao()
    }

    /**
     * Stores the azaan host's voices in the azaan table, each under its own id, so the seeded and
     * custom rows stay. A failed fetch leaves the table as it was.
     */
     suspend fun fetchAndUpdateAzaanData() {
        withContext(Dispatchers.IO) {
            try {
                azaanBackend.list.blockingFirst().forEach { settingsDao.insert(it) }
            } catch (e: Exception) {
                Timber.e(e, "Fetching the azaan list failed")
            }
        }
     }
}

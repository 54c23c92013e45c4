/*
 * Looks up the azaan the user has selected, loads it from the shared Room database, and records a
 * new selection. The selected id is kept in the default SharedPreferences under
 * SELECTED_AZAAN_ID_PREF_KEY and defaults to 1 when nothing is stored. Both read methods build the
 * database lazily into AppRoomDatabase.instance, so they share one instance.
 */
package com.zenvavio.prayertime.module.notification.repository.impl

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import androidx.room.Room

import com.zenvavio.prayertime.domain.roomdao.AppRoomDatabase
import com.zenvavio.prayertime.module.notification.entity.Azaan
import com.zenvavio.prayertime.module.notification.repository.AzaanSettingsRepository

import app.database.AzaanSeedCallback

import io.reactivex.Completable
import io.reactivex.Single

import timber.log.Timber

class AzaanSettingsRepositoryImpl constructor(
  private val context: Context
) : AzaanSettingsRepository {

    /**
     * Cached default preferences, filled by getPreferences on its first call; every read and write
     * here goes through that getter.
     */
    private var preferences: SharedPreferences? = null

    fun getPreferences(): SharedPreferences {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences!!
    }

    override fun getSelectedAzaan(): Single<Azaan> {
        val azaanId = getPreferences().getInt("SELECTED_AZAAN_ID_PREF_KEY", 1);

        // Build the shared Room database on first use
        var database = AppRoomDatabase.instance
        // The built instance is stored in instance so later calls reuse it instead of building
        // another.
        if (database == null) {
            // The seed callback, migration and main-thread queries only apply when this code is
            // the one that builds the database; once instance is set, this builder is skipped.
            database = Room.databaseBuilder(context, AppRoomDatabase::class.java, "roomdb")
                .addCallback(AzaanSeedCallback())
                .addMigrations(AppRoomDatabase.migration)
                .allowMainThreadQueries()
                .build()
            AppRoomDatabase.instance = database
        }
        val azaanDao = database.azaanDao()
        Timber.d("Current selected Azaan Id $azaanId")

        return azaanDao.getAzaan(azaanId)
    }

    /**
     * Unlike getSelectedAzaan, a missing row here yields the azaan with id 1 instead, and the !!
     * throws if that row is missing too.
     */
    override suspend fun getSelectedAzaanSuspend(): Azaan {
        val azaanId = getPreferences().getInt("SELECTED_AZAAN_ID_PREF_KEY", 1)

        // Build the shared Room database on first use
        var database = AppRoomDatabase.instance
        if (database == null) {
            database = Room.databaseBuilder(context, AppRoomDatabase::class.java, "roomdb")
                .addCallback(AzaanSeedCallback())
                .addMigrations(AppRoomDatabase.migration)
                .allowMainThreadQueries()
                .build()
            AppRoomDatabase.instance = database
        }
        val azaanDao = database.azaanDao()

        // Fall back to the azaan with id 1 when the selected one is missing
        return azaanDao.getAzaanSuspend(azaanId) ?: azaanDao.getAzaanSuspend(1)!!
    }

    /**
     * The action runs only when the Completable is subscribed. An azaan with a null id completes
     * without changing the stored selection.
     */
    override fun setAsSelectedAzaan(azaan: Azaan): Completable = Completable.fromAction {
        azaan.id?.let { getPreferences().edit().putInt("SELECTED_AZAAN_ID_PREF_KEY", it).apply() }
    }

}

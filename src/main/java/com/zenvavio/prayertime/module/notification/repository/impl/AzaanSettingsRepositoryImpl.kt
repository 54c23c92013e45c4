package com.zenvavio.prayertime.module.notification.repository.impl

import app.action.ActionRunnable

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import b6.l0_2

import com.zenvavio.prayertime.domain.roomdao.AppRoomDatabase
import com.zenvavio.prayertime.module.notification.entity.Azaan

import app.db.AzaanQuery
import app.db.DatabaseCallback

import h5.g_2

import app.flow.AzaanPager

import app.log.LoggerHolder

class AzaanSettingsRepositoryImpl constructor(
  private val context: Context
) {

    private var preferences: SharedPreferences? = null

    fun getPreferences(): SharedPreferences {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences!!
    }

    /**
     * Unlike the suspend variant, this does not fall back to id 1 when the selected azaan is
     * missing.
     */
    fun getSelectedAzaan(): AzaanPager {
        // Id 1 is used when no azaan has been selected yet.
        val azaanId = getPreferences().getInt("SELECTED_AZAAN_ID_PREF_KEY", 1);

        // Build the shared Room database on first use
        var database = AppRoomDatabase.INSTANCE
        // The built instance is stored in INSTANCE so later calls reuse it instead of building
        // another.
        if (database == null) {
            val builder = l0_2.q(context, AppRoomDatabase::class.java, "roomdb")
            builder.d.add(DatabaseCallback())
            builder.a(*AppRoomDatabase.MIGRATIONS)
            builder.i = true
            database = builder.b() as AppRoomDatabase
            AppRoomDatabase.INSTANCE = database
        }
        val azaanDao = database.azaanDao()
        LoggerHolder.logger.log()

        return AzaanPager(azaanDao.getAzaanFlow(azaanId), ActionRunnable(azaanDao, 10), 2)
    }

    suspend fun getSelectedAzaanSuspend(): Azaan {
        val azaanId = getPreferences().getInt("SELECTED_AZAAN_ID_PREF_KEY", 1)

        // Build the shared Room database on first use
        var database = AppRoomDatabase.INSTANCE
        if (database == null) {
            val builder = l0_2.q(context, AppRoomDatabase::class.java, "roomdb")
            builder.d.add(DatabaseCallback())
            builder.a(*AppRoomDatabase.MIGRATIONS)
            builder.i = true
            database = builder.b() as AppRoomDatabase
            AppRoomDatabase.INSTANCE = database
        }
        val azaanDao = database.azaanDao()

        // Fall back to the azaan with id 1 when the selected one is missing
        return g_2.o(azaanDao.database, true, false, AzaanQuery(azaanId, 1)) as Azaan?
            ?: g_2.o(azaanDao.database, true, false, AzaanQuery(1, 1)) as Azaan
    }

}

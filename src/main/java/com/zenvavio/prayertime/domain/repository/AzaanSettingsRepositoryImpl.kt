/*
 * Keeps the selected azaan's id in the default shared preferences and loads the matching azaan
 * through the Room database's azaan DAO. Reading uses the stored id, or 1 if none was saved.
 * Writing only stores the id and then completes.
 */
package com.zenvavio.prayertime.domain.repository

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.zenvavio.prayertime.domain.model.Azaan
import com.zenvavio.prayertime.domain.roomdao.AppRoomDatabase

import io.reactivex.Completable
import io.reactivex.Single

import timber.log.Timber

class AzaanSettingsRepositoryImpl(val context: Context) : AzaanSettingsRepository {

    companion object {
        private var SELECTED_AZAAN_ID_PREF_KEY = "SELECTED_AZAAN_ID_PREF_KEY"
    }

    private val sharedPref: SharedPreferences

    init {
        sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun getSelectedAzaan(): Single<Azaan> {

        val azaanId = sharedPref.getInt(SELECTED_AZAAN_ID_PREF_KEY, 1)

        val azaanDao = AppRoomDatabase.getInstance(context).azaanDao

        Timber.d("Current selected Azaan Id " + azaanId)
        // Fall back to the default azaan (id 1) when the stored one can't be loaded
        return azaanDao.getAzaan(azaanId)
                .onErrorReturn {
                    // blockingGet waits on the current thread for the id-1 lookup inside the error
                    // handler.
                    azaanDao.getAzaan(1)
                            .blockingGet()
                }
    }

    override fun setAsSelectedAzaan(azaan: Azaan): Completable {

        // Nothing is written until the Completable is subscribed, so a caller that ignores it
        // changes no setting.
        return Completable.create { e ->
            Timber.d("Set " + azaan.id + " as Selected azaan")

            // A null id stores nothing, yet the Completable still completes, so the previous
            // selection stays.
            azaan.id?.let { id ->
                sharedPref.edit()
                        .putInt(SELECTED_AZAAN_ID_PREF_KEY, id)
                        .apply()
            }

            e.onComplete()
        }

    }
}

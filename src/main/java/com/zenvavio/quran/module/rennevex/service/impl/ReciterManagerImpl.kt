/*
 * Finds the chosen reciter by reading its id from the preferences key "reciter_id", which is 6
 * when unset, and loading that row from the DAO on the IO dispatcher.
 */
package com.zenvavio.quran.module.rennevex.service.impl

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.database.download.ReciterDao
import app.reciter.Reciter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReciterManagerImpl(
  val preferences: SharedPreferences,
  private val reciterDao: ReciterDao,
) {

  /** The graph's form: the reciter choice lives in the app's default preferences. */
  constructor(context: Context, reciterDao: ReciterDao) : this(PreferenceManager.getDefaultSharedPreferences(context), reciterDao)

  suspend fun getCurrentReciter(): Reciter {
    return withContext(Dispatchers.IO) {
      val currentReciterId = preferences.getInt("reciter_id", 6)
      // Throws IllegalStateException when no reciter has the stored id.
      val reciter = checkNotNull(reciterDao.getById(currentReciterId))
      reciter
    }
  }
}

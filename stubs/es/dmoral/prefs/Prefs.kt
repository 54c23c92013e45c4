// Stand-in for the dmoral Prefs library (es.dmoral.prefs), which no registry serves: a working
// wrapper over the app's default SharedPreferences.
package es.dmoral.prefs

import android.content.Context
import android.content.SharedPreferences

class Prefs private constructor(private val preferences: SharedPreferences) {

    fun readBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    fun writeBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        @JvmStatic
        fun with(context: Context): Prefs = Prefs(
            context.applicationContext.getSharedPreferences(
                context.packageName + "_preferences", Context.MODE_PRIVATE
            )
        )
    }
}

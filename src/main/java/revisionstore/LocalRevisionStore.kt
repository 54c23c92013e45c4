package revisionstore

import android.content.Context
import android.content.SharedPreferences

/**
 * The number of the last remote revision applied on this install; 0 before the first pull.
 */
class LocalRevisionStore(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("entity_sync", Context.MODE_PRIVATE)

    fun getRevisionNumber(): Int = preferences.getInt("revision_number", 0)

    fun setRevisionNumber(revisionNumber: Int) {
        preferences.edit().putInt("revision_number", revisionNumber).apply()
    }
}

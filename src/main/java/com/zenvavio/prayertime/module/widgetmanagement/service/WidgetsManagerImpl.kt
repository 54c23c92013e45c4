/*
 * Keeps a list of app-widget ids for each widget name in the default preferences and sends update
 * broadcasts to them. Ids are stored as one comma-joined string under "widget_ids_<name>". Add and
 * remove work by read-modify-write through getWidgetIds and saveWidgetIds. The broadcast methods
 * only reach ids that were added earlier under the same name.
 */
package com.zenvavio.prayertime.module.widgetmanagement.service

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.widget.NextPrayerWidget
import com.zenvavio.prayertime.widget.SmallNextPrayerWidget
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

class WidgetsManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : WidgetsManager {

    /**
     * This store is shared with the rest of the app's default preferences, hence the "widget_ids_"
     * prefix on keys.
     */
    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Duplicate ids are skipped. Adding 7 to [3, 7] leaves the stored string "3,7" and writes
     * nothing.
     */
    override fun addNewWidgetInstance(widgetName: String, widgetId: Int) {
        val currentIds = getWidgetIds(widgetName).toMutableList()
        if (!currentIds.contains(widgetId)) {
            currentIds.add(widgetId)
            saveWidgetIds(widgetName, currentIds)
        }
    }

    /**
     * Removes the first matching id and always rewrites the value, even when the id was not
     * present.
     */
    override fun removeWidgetInstance(widgetName: String, widgetId: Int) {
        val currentIds = getWidgetIds(widgetName).toMutableList()
        currentIds.remove(widgetId)
        saveWidgetIds(widgetName, currentIds)
    }

    /**
     * With no stored ids, nothing is sent.
     */
    override fun sendUpdateBroadcast(widgetName: String, widgetProviderClass: Class<*>) {
        val ids = getWidgetIds(widgetName)
        if (ids.isNotEmpty()) {
            Timber.d("WIDGETUPDATE Sending update broadcast to ${ids.toIntArray()[0]}")
            // The explicit provider class addresses the broadcast to that widget provider, and the
            // extra carries every stored id so that each instance gets updated.
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, widgetProviderClass).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids.toIntArray())
            }
            context.sendBroadcast(intent)
        }
    }

    /**
     * These names must match the names passed to addNewWidgetInstance, or no ids are found and no
     * broadcast goes out.
     */
    override fun sendUpdateToAllWidgets() {
        sendUpdateBroadcast("NextPrayer", NextPrayerWidget::class.java)
        sendUpdateBroadcast("SmallNextPrayer", SmallNextPrayerWidget::class.java)
    }

    /**
     * A missing key gives "", which maps to an empty list rather than to [""].
     */
    private fun getWidgetIds(widgetName: String): List<Int> {
        val idsString = sharedPreferences.getString("widget_ids_$widgetName", "")!!
        return if (idsString.isEmpty()) {
            emptyList()
        } else {
            // Example: "3,7" becomes [3, 7]. A piece that is not an integer makes toInt throw
            // NumberFormatException.
            idsString.split(",").map { it.toInt() }
        }
    }

    /**
     * An empty list joins to "", which getWidgetIds reads back as no ids. apply writes
     * asynchronously.
     */
    private fun saveWidgetIds(widgetName: String, ids: List<Int>) {
        sharedPreferences.edit()
            .putString("widget_ids_$widgetName", ids.joinToString(","))
            .apply()
    }
}

/*
 * The contract for tracking home-screen widget ids by widget name and asking those widgets to
 * refresh.
 */
package com.zenvavio.prayertime.module.widgetmanagement.service

interface WidgetsManager {
    fun addNewWidgetInstance(widgetName: String, widgetId: Int);
    fun removeWidgetInstance(widgetName: String, widgetId: Int)
    fun sendUpdateToAllWidgets()
    fun sendUpdateBroadcast(widgetName: String, widgetProviderClass: Class<*>)
}

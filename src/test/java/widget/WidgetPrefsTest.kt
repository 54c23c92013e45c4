package widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import androidx.test.core.app.ApplicationProvider
import com.zenvavio.prayertime.module.widgetmanagement.entity.WidgetBackgroundMode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import widgetsmanager.WidgetSettingsRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class WidgetPrefsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun placedWidgetsAreUpdatedAndKeepTheLookChosenInTheirSettings() {
        val widgets = WidgetPrefs(app)
        widgets.addWidgetId(7, "NextPrayer")
        widgets.addWidgetId(9, "NextPrayer")
        widgets.addWidgetId(7, "NextPrayer")

        // Any provider class: the broadcast names it explicitly.
        widgets.notifyWidgetUpdate(AppWidgetProvider::class.java, "NextPrayer")
        val update = shadowOf(app).broadcastIntents.last()
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.action)
        assertEquals(AppWidgetProvider::class.java.name, update.component!!.className)
        assertArrayEquals(intArrayOf(7, 9), update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS))

        // The settings screen stores a custom colour for widget 9; the widget draws with it.
        val settings = WidgetSettingsRepositoryImpl(app)
        settings.preferences.edit()
            .putString("widget_background_mode_9", WidgetBackgroundMode.CUSTOM.name)
            .putInt("widget_background_opacity_9", 60)
            .apply()
        assertEquals(WidgetBackgroundMode.CUSTOM, settings.getWidgetAppearance(9).backgroundMode)
        val style = widgets.loadWidgetStyle(9)
        assertEquals(WidgetBackgroundMode.CUSTOM, style.mode)
        assertEquals(60, style.opacity)

        // Removing a widget forgets its id and its look.
        widgets.removeWidget(9, "NextPrayer")
        assertEquals(arrayListOf(7), widgets.loadWidgetIds("NextPrayer"))
        assertTrue(widgets.loadWidgetStyle(9).mode == WidgetBackgroundMode.DYNAMIC)
    }
}

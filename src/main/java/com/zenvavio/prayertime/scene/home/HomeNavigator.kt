/*
 * Each method starts a screen by class name on the activity held by HomeNavigatorImpl. It then
 * runs the matching action object on a Dispatchers.IO coroutine, so that work happens after the
 * start request and off the main thread.
 */
package com.zenvavio.prayertime.scene.home

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.zenvavio.prayertime.module.stats.service.LogEventService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Opens the screens the home screen leads to and logs each opening.
 */
class HomeNavigator @Inject constructor(
    activity: AppCompatActivity,
    statsService: LogEventService
) : HomeNavigatorImpl(activity, statsService) {

    fun goToHijriCalendar() {
        // The target is named by a string, so a wrong or moved class name fails only at run time,
        // with ActivityNotFoundException.
        activity.startActivity(Intent().setClassName(activity, CALENDAR_ACTIVITY))
        // A fresh scope is created on each call and is tied to no lifecycle, so the action keeps
        // running even if the activity closes.
        CoroutineScope(Dispatchers.IO).launch { GoToHijriCalendarAction(this@HomeNavigator)() }
    }

    fun goToHijriCalendarFrom(view: View) {
        activity.startActivity(Intent().setClassName(activity, CALENDAR_ACTIVITY), scaleUpFrom(view))
        CoroutineScope(Dispatchers.IO).launch { GoToHijriCalendarFromAction(this@HomeNavigator)() }
    }

    fun goToQuranPageFrom(view: View) {
        activity.startActivity(Intent().setClassName(activity, QURAN_HOME_ACTIVITY), scaleUpFrom(view))
        CoroutineScope(Dispatchers.IO).launch { GoToQuranPageFromAction(this@HomeNavigator)() }
    }

    /**
     * The animation grows from the view's top-left corner (0, 0) to the view's own width and
     * height, so the new screen expands out of the tapped view.
     */
    private fun scaleUpFrom(view: View) =
        ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.width, view.height).toBundle()

    companion object {
        // These fully qualified names must match the real activity classes, because setClassName
        // resolves them only when the screen is started.
        const val CALENDAR_ACTIVITY = "com.zenvavio.prayertime.scene.calendar.CalendarActivity"
        const val QURAN_HOME_ACTIVITY = "com.zenvavio.quran.scene.home.QuranHomeActivity"
    }
}

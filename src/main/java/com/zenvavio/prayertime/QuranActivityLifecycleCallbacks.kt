/*
 * Loads the saved language setting into the application and into each activity whose class sits in
 * the com.zenvavio.quran. package, before that activity is created, so those screens start in the
 * chosen language. On devices below API 29, which lack onActivityPreCreated, the same work runs in
 * onActivityCreated; every other callback is empty.
 */
package com.zenvavio.prayertime

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle

import com.zenvavio.prayertime.util.AppUtil

class QuranActivityLifecycleCallbacks(val application: PrayerTimeApplication) :
    Application.ActivityLifecycleCallbacks {
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Matches on the runtime class name; the trailing dot excludes packages such as
        // com.zenvavio.quranx.
        if (!activity::class.java.name.startsWith("com.zenvavio.quran."))
            return
        AppUtil.loadLanguageSetting(application)
        AppUtil.loadLanguageSetting(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // onActivityPreCreated is only called from API 29 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && activity::class.java.name.startsWith("com.zenvavio.quran.")) {
            // From API 29 on, the version test fails, so each activity loads the language once, in
            // onActivityPreCreated, rather than twice.
            AppUtil.loadLanguageSetting(application)
            AppUtil.loadLanguageSetting(activity)
        }
    }

    /**
     * The remaining callbacks are abstract in the interface and have nothing to do here.
     */
    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

}

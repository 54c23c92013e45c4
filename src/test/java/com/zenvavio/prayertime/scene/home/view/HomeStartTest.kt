package com.zenvavio.prayertime.scene.home.view

import com.zenvavio.prayertime.database.selectJakarta
import com.zenvavio.idleMainLooperUntil
import android.Manifest
import android.app.Application
import android.content.Context
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.squareup.picasso.PicassoProvider
import com.zenvavio.prayertime.R
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The start work HomeInteractor.start() launches (HomeStart): from the launcher with a saved place
 * in Indonesia it schedules the prayer-alarm work (J15), seeds the country offsets and the Hijri
 * sync setting, and asks an English-speaking user there whether to switch the language (J14).
 */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun resetWorkManager() {
        // WorkManager keeps its instance in statics, bound to the application of an earlier test.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    @After
    fun stopHome() {
        // Stopping the home ends its schedule and feed loops.
        home?.pause()?.stop()?.destroy()
    }

    private fun idleUntil(condition: () -> Boolean) {
        idleMainLooperUntil(10000, step = Duration.ofMillis(20), condition = condition)
    }

    @Test
    fun startSchedulesThePrayerAlarmWorkAndAsksToSwitchLanguage() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        selectJakarta(context)
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Notifications already allowed, so the start does not wait on the permission answer.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        home = Robolectric.buildActivity(HomeActivity::class.java).setup()

        val work = WorkManager.getInstance(context)
        idleUntil { work.getWorkInfosForUniqueWork("create_prayer_alarm").get().isNotEmpty() }
        assertEquals(1, work.getWorkInfosForUniqueWork("create_prayer_alarm").get().size)
        assertTrue(JSONObject(prefs.getString("country_specific_offsets", null)!!).has("KW"))
        assertEquals("AUTO", prefs.getString(context.getString(R.string.prayer_time_hijri_sync_pref_key), null))

        // No language saved yet, an Indonesian place and an English device: the start asks.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(context.getText(R.string.change_language_message).toString(), message!!.text.toString())
        assertEquals("AUTO", prefs.getString(context.getString(R.string.language_setting_key), null))
    }
}

/*
 * Tests the settings screen as the app opens it. open builds SettingsActivity and idles the main
 * looper, so the SettingsFragment in fragment_holder has its preferences. fragment finds that
 * fragment. choose imitates a pick in a list dialog: the change listener runs first, and the value
 * is stored only if the listener accepts it. Results are read back from default shared
 * preferences, the activity's result, or the services and activities it starts. After each test,
 * the database helper is released and the night mode is reset, because AppCompatDelegate's default
 * night mode is process-wide and would leak into later tests.
 */
package com.zenvavio.prayertime.settings

import com.zenvavio.idleMainLooperUntil
import android.content.Intent
import android.app.Activity
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.TwoStatePreference
import app.preference.azaan.AzaanAlarmVolumeDialogFragment
import account.User
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.database.AddedLocationDao
import com.zenvavio.prayertime.database.DatabaseHelper
import com.zenvavio.prayertime.database.releaseDatabaseHelper
import com.zenvavio.prayertime.model.AddedLocation
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.scene.home.view.HomeActivity
import com.zenvavio.quran.module.kodeauth.backend.KodeAuthApi
import com.zenvavio.quran.module.kodeauth.backend.dto.Device
import com.zenvavio.quran.module.kodeauth.backend.dto.SignInCredential
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl
import com.zenvavio.quran.module.user.repository.impl.saveUser
import kotlinx.coroutines.runBlocking
import localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import prayertime.util.PrayerTimeHelper
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** J23 settings screen, J26 azaan alarm volume, J28 theme: the screen as the home menu opens it. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * These are getters, so each use reads the application Robolectric supplies for the current
     * test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(context)

    @After
    fun releaseDatabase() {
        releaseDatabaseHelper()
        // Resets the night mode, which the theme test changes.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun open(intent: Intent = Intent(context, SettingsActivity::class.java)): ActivityController<SettingsActivity> {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    private fun fragment(activity: SettingsActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_holder) as SettingsFragment

    /** What a list preference's dialog does when the user picks an entry. */
    private fun choose(pref: ListPreference, value: String) {
        // callChangeListener returns false when the listener vetoes the value. Only an accepted
        // value is assigned, which also persists it, matching the list dialog's behaviour.
        if (pref.callChangeListener(value)) pref.value = value
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsOpenFromTheHomeMenuAndKeepTheCalculationMethod() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A RoboMenuItem carrying the settings id stands in for tapping the home menu entry.
        home.onOptionsItemSelected(RoboMenuItem(R.id.settings_menuitem))
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(SettingsActivity::class.java.name, started.intent.component!!.className)
        // The home screen must start settings for a result, with request code 9567.
        assertEquals(9567, started.requestCode)

        val settings = fragment(open(started.intent).get())
        for (key in listOf(R.string.prayer_time_azan_voice_setting_pref_key, R.string.prayer_time_notification_tone_pref_key,
                R.string.azaan_alarm_volume_pref_key, R.string.prayer_time_ui_theme_mode_key,
                R.string.prayer_time_calculation_method_pref_key, R.string.prayer_time_asr_calculation_pref_key,
                R.string.prayer_time_prayer_names_setting_pref_key, R.string.language_setting_key,
                R.string.prayer_time_hijri_sync_pref_key)) {
            // The key string is the assertion message, so a failure names the preference that is
            // hidden.
            assertTrue(context.getString(key), settings.findPreference<Preference>(context.getString(key))!!.isVisible)
        }

        val method = settings.findPreference<ListPreference>(context.getString(R.string.prayer_time_calculation_method_pref_key))!!
        choose(method, CalculationMethodEnum.MWL.value)
        // Kept where the prayer calculation reads it, and shown by name.
        assertEquals("MWL", prefs.getString(context.getString(R.string.prayer_time_calculation_method_pref_key), null))
        // The summary must show the method's display name from PrayerTimeHelper, not the stored
        // value.
        assertEquals(PrayerTimeHelper.getCalculationMethodName(context, CalculationMethodEnum.MWL), method.summary)
    }

    @Test
    fun pickedNotificationToneIsKeptWhereTheRemindersReadIt() {
        val activity = open().get()
        val settings = fragment(activity)
        val key = context.getString(R.string.prayer_time_notification_tone_pref_key)
        settings.findPreference<Preference>(key)!!.performClick()
        // Clicking the tone preference starts the system ringtone picker for a result.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.action)

        // The tone URI is built from the numeric resource id of the takbeer raw file.
        val tone = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.takbeer)
        // Robolectric's media player plays only what it is told of.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, tone), ShadowMediaPlayer.MediaInfo(2000, 0))
        // receiveResult delivers the picked URI to the activity as if the picker had returned OK.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone))
        shadowOf(Looper.getMainLooper()).idle()
        // The URI is stored as a string under the tone key. A display name is stored under a
        // separate key, and the summary must equal that name, whatever it is.
        assertEquals(tone.toString(), prefs.getString(key, null))
        val name = prefs.getString(context.getString(R.string.prayer_time_notification_tone_name_pref_key), null)
        assertEquals(name, settings.findPreference<Preference>(key)!!.summary)
    }

    @Test
    fun alarmVolumeChosenInItsDialogIsKeptForTheAzaan() {
        val activity = open().get()
        val pref = fragment(activity).findPreference<Preference>(context.getString(R.string.azaan_alarm_volume_pref_key))!!
        pref.performClick()
        // Idling commits the dialog fragment's transaction, so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("azaan_alarm_volume") as AzaanAlarmVolumeDialogFragment
        val alert = dialog.dialog as AlertDialog

        // Leave the device's alarm volume and drag the slider to 5.
        findCheckBox(dialog.seekBar.parent as ViewGroup).performClick()
        assertTrue(dialog.seekBar.isEnabled)
        // Progress is offset from the volume by minValue. For a volume of 5 with a minValue of 1,
        // the progress passed is 4.
        dialog.onProgressChanged(dialog.seekBar, 5 - dialog.minValue, true)
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The default of -2 lets the test tell a missing value apart from -1, which means the
        // device's volume.
        assertEquals(5, prefs.getInt(context.getString(R.string.azaan_alarm_volume_pref_key), -2))

        // Back to the device's volume: stored as -1.
        pref.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val again = activity.supportFragmentManager.findFragmentByTag("azaan_alarm_volume") as AzaanAlarmVolumeDialogFragment
        // The reopened dialog reflects the stored 5, so it starts with the device volume turned
        // off.
        assertFalse(again.useDeviceAlarmVolume)
        findCheckBox(again.seekBar.parent as ViewGroup).performClick()
        (again.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-1, prefs.getInt(context.getString(R.string.azaan_alarm_volume_pref_key), -2))
    }

    /**
     * single() fails unless the group holds exactly one CheckBox among its direct children.
     */
    private fun findCheckBox(group: ViewGroup): CheckBox =
        (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<CheckBox>().single()

    @Test
    fun choosingDarkThemeSwitchesTheAppToNightMode() {
        val settings = fragment(open().get())
        val theme = settings.findPreference<ListPreference>(context.getString(R.string.prayer_time_ui_theme_mode_key))!!
        // The night mode is set at once; the screens recreate themselves afterwards.
        if (theme.callChangeListener("DARK")) theme.value = "DARK"
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The summary shows the label "Dark" for the stored value "DARK".
        assertEquals("Dark", theme.summary)
        if (theme.callChangeListener("LIGHT")) theme.value = "LIGHT"
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun turningOffAllNotificationsReschedulesTheNextAlarm() {
        val settings = fragment(open().get())
        // Clearing the recorded starts makes sure the service checked below comes from the toggle,
        // not from opening the screen.
        shadowOf(context).clearStartedServices()
        // Clicking a two-state preference flips it, here from the default false to true.
        settings.findPreference<TwoStatePreference>(context.getString(R.string.prayer_time_turn_off_all_notification_pref_key))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getBoolean(context.getString(R.string.prayer_time_turn_off_all_notification_pref_key), false))
        // The class is named by string, so the test needs no import of the service.
        assertEquals("com.zenvavio.prayertime.service.CreateNextPrayerAlarmService", shadowOf(context).nextStartedService.component!!.className)
    }

    @Test
    fun restorePurchaseFindsNothingOwnedAndKeepsTheRow() {
        val settings = fragment(open().get())
        val restore = settings.findPreference<Preference>("restore_purchase")!!
        assertTrue(restore.isVisible)
        restore.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The billing stand-in owns nothing: the row stays and the progress dialog is gone.
        assertTrue(restore.isVisible)
        // getLatestDialog returns the last dialog shown, which must have been dismissed by the
        // time the looper is idle.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun signingOutClearsTheQuranUserAndHidesTheRow() {
        // The Quran backend the app is pointed at (quran_backend_base_url) runs here.
        val backend = LocalBackend(8089).start()
        // The finally block stops the backend even when an assertion fails.
        try {
            // NetworkResponseAdapterFactory makes calls return NetworkResponse, so the cast below
            // fails the test if sign-in does not succeed.
            val signIn = Retrofit.Builder().baseUrl(backend.baseUrl)
                .addCallAdapterFactory(NetworkResponseAdapterFactory())
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
                .build().create(KodeAuthApi::class.java)
            val tokens = (runBlocking {
                signIn.signInWithGoogle(SignInCredential("stand-in:reader@example.com", "YOUR_CLIENT_ID", Device("Robo", "Android", "15")))
            } as NetworkResponse.Success).body
            val users = UserRepositoryImpl(context)
            // Saving a user with the returned tokens is what makes the account row visible when
            // the screen opens.
            runBlocking { users.saveUser(User("reader@example.com", "reader", "reader@example.com", "", tokens.accessToken, tokens.refreshToken)) }

            val settings = fragment(open().get())
            val account = settings.findPreference<Preference>("account")!!
            assertTrue(account.isVisible)
            account.performClick()
            // Signing out takes more than one pass of the main looper, so the test keeps idling
            // until the row is hidden or 20000 ms pass. The helper's result is not checked here,
            // so the next line asserts the outcome.
            idleMainLooperUntil(20_000, pauseMillis = 50) { !account.isVisible }
            assertFalse(account.isVisible)
            // After sign-out, no current user id remains.
            assertNull(runBlocking { users.getCurrentUserId() })
        } finally {
            backend.stop()
        }
    }

    @Test
    fun manualHijriReferenceEnablesTheDayAdjustment() {
        // A place chosen in Indonesia: the automatic reference follows the Indonesian ministry.
        val dao = AddedLocationDao(DatabaseHelper.getInstance(context))
        dao.save(AddedLocation().apply {
            name = "Jakarta, Indonesia"; countryCode = "ID"; latitude = -6.2088; longitude = 106.8456; timezoneId = "Asia/Jakarta"
        })
        // The id of the first stored location is saved as the selected one.
        prefs.edit().putLong("selected_location", dao.list().first().id).commit()

        val settings = fragment(open().get())
        val adjustment = settings.findPreference<Preference>("hijri_adjustment")!!
        // While the reference stays automatic, the day adjustment is disabled.
        assertFalse(adjustment.isEnabled)
        choose(settings.findPreference(context.getString(R.string.prayer_time_hijri_sync_pref_key))!!, "MANUAL")
        assertTrue(adjustment.isEnabled)
    }

    @Test
    fun changingTheLanguageClosesSettingsForARestart() {
        val activity = open().get()
        choose(fragment(activity).findPreference(context.getString(R.string.language_setting_key))!!, "id")
        // Picking a language makes the activity finish with result code 77399, and the language
        // code is stored.
        assertTrue(activity.isFinishing)
        assertEquals(77399, shadowOf(activity).resultCode)
        assertEquals("id", prefs.getString(context.getString(R.string.language_setting_key), null))
    }
}

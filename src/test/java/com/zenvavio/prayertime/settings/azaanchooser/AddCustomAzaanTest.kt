/*
 * Tests the azaan chooser as reached from the home screen. openChooser clicks a prayer item, opens
 * the azaan button on that prayer's notification sheet, and waits until the chooser's list has
 * loaded. The first test adds a custom azaan through the add sheet, using a picked content URI
 * whose bytes the shadow content resolver serves. The second runs local servers that supply the
 * voices and downloads one of them. Both tests confirm the selection through
 * AzaanSettingsRepositoryImpl.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import backend.LocalBackendServer
import com.zenvavio.idleMainLooperUntil
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.common.utils.isDownloaded
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.scene.home.schedule.PrayerScheduleCardItem
import com.zenvavio.prayertime.scene.home.view.HomeActivity
import com.zenvavio.prayertime.scene.notificationsetting.NotificationSettingBottomSheetFragment
import java.io.ByteArrayInputStream
import java.io.File
import localhost.LocalFileServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * J24, J25: the azaan button of a prayer's notification sheet opens the azaan chooser; its
 * add-custom row opens the add sheet, and a named file saved there is copied into the app and
 * listed in the chooser; chosen there and confirmed, it is the selected azaan.
 */
@RunWith(RobolectricTestRunner::class)
class AddCustomAzaanTest {

    private fun waitUntil(condition: () -> Boolean) {
        // The helper's result is asserted, so a condition not met within 10000 ms fails the test
        // instead of letting it continue.
        assertTrue(idleMainLooperUntil(10000, condition = condition))
    }

    /** Home, a prayer's notification sheet, its azaan button: the chooser, once its list is in. */
    private fun openChooser(): Pair<HomeActivity, ChooseAzaanDialogFragment> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // onPrayerItemClicked is called directly with the prayer's name instead of tapping a
        // schedule row.
        PrayerScheduleCardItem(activity, activity.scheduleHelper, activity.scheduleFormatter)
            .onPrayerItemClicked(PrayerKindEnum.MAGHRIB.name)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager
            .findFragmentByTag("notification_setting") as NotificationSettingBottomSheetFragment
        // The sheet fills its cards asynchronously, so the test waits until at least one exists.
        waitUntil { sheet.viewBinding.cardContainer.childCount > 0 }

        val cards = sheet.viewBinding.cardContainer
        val azaanButtons = ArrayList<View>()
        cards.findViewsWithText(azaanButtons, activity.getString(R.string.azaan_voice_setting), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // Several views can match the content description. The first visible settingsImageButton
        // among them is clicked.
        azaanButtons.first { it.id == R.id.settingsImageButton && it.visibility == View.VISIBLE }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The chooser is a child fragment of the sheet, not of the activity.
        val chooser = sheet.childFragmentManager.findFragmentByTag("choose_azaan") as ChooseAzaanDialogFragment
        // The list counts as loaded once the progress indicator is gone.
        waitUntil { chooser.dialog!!.findViewById<View>(R.id.azaanProgressIndicator)!!.visibility == View.GONE }
        return activity to chooser
    }

    @Test
    fun aCustomAzaanAddedFromTheChooserIsStoredAndListed() {
        val (activity, chooser) = openChooser()
        waitUntil { chooser.dialog!!.findViewById<View>(R.id.addCustomAzaanText) != null }
        (chooser.dialog!!.findViewById<View>(R.id.addCustomAzaanText)!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val addSheet = chooser.childFragmentManager.findFragmentByTag("add_custom_azaan") as AddCustomAzaanBottomSheetFragment
        val view = addSheet.requireView()
        view.findViewById<TextInputEditText>(R.id.editTextAzaanName)!!.setText("My azaan")
        view.findViewById<View>(R.id.regularFileRow)!!.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val picked = Uri.parse("content://downloads/my_azaan.mp3")
        // After registration, reading the picked URI yields the five bytes of "sound".
        shadowOf(activity.contentResolver).registerInputStream(picked, ByteArrayInputStream("sound".toByteArray()))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))

        view.findViewById<View>(R.id.buttonAddAzaan)!!.performClick()
        // Saving runs asynchronously, so the test waits for the item to appear in the chooser's
        // items.
        waitUntil { chooser.items.any { it.azaan.name == "My azaan" } }
        val custom = chooser.items.single { it.azaan.name == "My azaan" }.azaan
        // The file is copied into filesDir/custom_azaan under regularFileName, and its content
        // must match the picked stream.
        assertEquals("sound", File(File(activity.filesDir, "custom_azaan"), custom.regularFileName!!).readText())
        // After saving, the add sheet is being removed or is already gone.
        assertTrue(addSheet.isRemoving || !addSheet.isAdded)

        // Chosen and confirmed, it becomes the azaan the alarms play.
        val rows = ArrayList<View>()
        waitUntil {
            // findViewsWithText appends to the list, so the list is cleared before each search.
            rows.clear()
            chooser.dialog!!.window!!.decorView.findViewsWithText(rows, "My azaan", View.FIND_VIEWS_WITH_TEXT)
            rows.isNotEmpty()
        }
        (rows.single().parent as View).findViewById<View>(R.id.selectedRadioButton)!!.performClick()
        (chooser.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The selection is read back from the repository, the same place the alarms read it.
        waitUntil { AzaanSettingsRepositoryImpl(activity).getSelectedAzaan().blockingGet().name == "My azaan" }
    }

    /** J24: the voices the azaan host offers are listed by name; one is downloaded from it and chosen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAzaanHostsVoicesAreListedByNameDownloadedAndSelected() {
        // The azaan host's port is taken from the azaan_host_url resource, and putVoices gives the
        // backend the voices served from that host.
        val backend = LocalBackendServer(8080).start()
        val context = RuntimeEnvironment.getApplication()
        val azaanHost = LocalFileServer(Uri.parse(context.getString(R.string.azaan_host_url)).port)
        backend.putVoices(azaanHost)
        try {
            val (activity, chooser) = openChooser()
            shadowOf(Looper.getMainLooper()).idle()
            // The names must arrive in the backend's order.
            assertEquals(listOf("Mishary Rashid", "Makkah", "Madinah"), chooser.items.map { it.azaan.name })

            // Each row shows its whole name on one line, before its buttons.
            val names = chooser.items.map { item ->
                val found = ArrayList<View>()
                chooser.dialog!!.window!!.decorView.findViewsWithText(found, item.azaan.name, View.FIND_VIEWS_WITH_TEXT)
                // single() fails if a name matches no text view or more than one.
                found.single() as TextView
            }
            for (name in names) {
                // A real text layout is needed here, since the test runs in NATIVE graphics mode.
                // Each name must fit on one unellipsized line and end at or before the left edge
                // of its row's buttons.
                assertEquals(1, name.lineCount)
                assertEquals(0, name.layout.getEllipsisCount(0))
                val buttons = (name.parent as View).findViewById<View>(R.id.playAzaanImageButton)!!.parent as View
                assertTrue(name.right <= buttons.left)
            }

            // Makkah is not on the device: the row asks, and OK downloads it from the host and selects it.
            (names[1].parent as View).findViewById<View>(R.id.selectedRadioButton)!!.performClick()
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val makkah = chooser.items[1].azaan
            // The download and selection finish asynchronously, so the test waits for both.
            waitUntil { makkah.isSelected && makkah.isDownloaded(activity) }
            (chooser.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { AzaanSettingsRepositoryImpl(activity).getSelectedAzaan().blockingGet().name == "Makkah" }
        } finally {
            // Both servers are stopped in finally, so a failed assertion does not leave their
            // ports bound.
            azaanHost.stop()
            backend.stop()
        }
    }
}

/*
 * Checks that the notification tip dialog lists the view model's guide steps and that a step's
 * button opens the matching system settings screen. The dialog is shown in a bare host activity,
 * its step list is measured and laid out by hand so rows get bound, and the rows are compared with
 * the view model's tip state. The nested HostActivity implements Hilt's component holder, so the
 * fragment can ask its activity for an injection component without an @AndroidEntryPoint activity.
 */
package com.zenvavio.prayertime.scene.notificationtip

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.prayertime.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationTipDialogFragmentTest {

    /** Stands for a Hilt activity (what @AndroidEntryPoint generates). */
    class HostActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
        /**
         * Created lazily, so the manager is built only once the activity exists. Both overrides
         * below use this one instance, so Hilt sees a single activity component.
         */
        val manager by lazy { ActivityComponentManager(this) }
        override fun componentManager(): GeneratedComponentManager<*> = manager
        override fun generatedComponent(): Any = manager.generatedComponent()
    }

    @Test
    fun dialogShowsTheGuideStepsAndAStepOpensItsSettingsScreen() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).also {
            // The theme is set on the activity before setup() runs onCreate, so it is in place
            // before any view is inflated.
            it.get().setTheme(R.style.AppTheme3)
        }.setup().get()
        val dialog = NotificationTipDialogFragment.create()
        dialog.show(activity.supportFragmentManager, "tip_dialog")
        // Idling the main looper commits the show transaction, so requireView() below has a view
        // to return.
        shadowOf(Looper.getMainLooper()).idle()

        val steps = dialog.requireView().findViewById<RecyclerView>(R.id.stepsRecyclerView)!!
        // A RecyclerView binds no view holders until it is measured and laid out. A 1000-pixel
        // width and up to 4000 pixels of height give the rows room, so position 0 is bound and
        // findViewHolderForAdapterPosition does not return null.
        steps.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        steps.layout(0, 0, 1000, 4000)
        val appName = activity.getString(R.string.app_name)
        // The expected count comes from the fragment's own view model, so the test follows
        // whatever steps the tip state holds rather than a fixed number.
        val expected = dialog.viewModelLazy.value.tipState.value
        assertEquals(expected.size, steps.adapter!!.itemCount)
        val first = steps.findViewHolderForAdapterPosition(0)!!.itemView
        // Adapter position 0 is expected to show the number 1, so numbering starts at one.
        assertEquals("1", first.findViewById<TextView>(R.id.numberTextView)!!.text.toString())
        assertEquals(activity.getString(R.string.battery_guide_step_battery_optimization, appName),
            first.findViewById<TextView>(R.id.stepTextView)!!.text.toString())

        first.findViewById<View>(R.id.actionButton)!!.performClick()
        // nextStartedActivity returns the most recent start that the shadow recorded for this
        // activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, started.action)
        // Masking with the flag checks that NEW_TASK is set and ignores any other flags on the
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}

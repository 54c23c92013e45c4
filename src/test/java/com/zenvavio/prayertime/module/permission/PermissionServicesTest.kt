/*
 * Checks two permission services under Robolectric. The notification test starts the suspending
 * request on the main dispatcher and sees the system request go out while the call is still
 * suspended. It then grants the permission and posts a RequestPermissionResultEvent on the default
 * EventBus, and the call finishes with GRANTED once the main looper runs. The exact-alarm test
 * flips the shadow AlarmManager's answer and checks the returned status and the show/hide flag on
 * one service instance.
 */
package com.zenvavio.prayertime.module.permission

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.event.RequestPermissionResultEvent
import com.zenvavio.prayertime.module.permission.entity.PermissionStatus
import com.zenvavio.prayertime.module.permission.service.impl.ExactAlarmPermissionServiceImpl
import com.zenvavio.prayertime.module.permission.service.impl.RequestNotificationPermissionServiceImpl
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PermissionServicesTest {

    @Test
    fun notificationRequestGoesOutAndItsAnswerComesBack() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() because AppCompatActivity throws during onCreate when
        // its theme is not an AppCompat one.
        controller.get().setTheme(R.style.AppTheme3)
        val activity = controller.setup().get()
        val service = RequestNotificationPermissionServiceImpl(activity)

        // UNDISPATCHED runs the body at once on this thread up to its first suspension, so by the
        // time async returns the permission request has already been issued and can be inspected
        // below.
        val result = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) {
            service.requestNotificationPermission()
        }
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        // Still incomplete: the call is suspended waiting for an answer instead of returning the
        // current status.
        assertFalse(result.isCompleted)

        // The user allows it; the screen that asked hands the answer on.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The grant alone does not resume the call; the posted event carries the request code, the
        // permission and its result.
        EventBus.getDefault().post(RequestPermissionResultEvent(6782, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(0)))
        // The suspended coroutine resumes on Dispatchers.Main, which Robolectric runs on the main
        // looper, so the looper must be idled before the result can be complete.
        ShadowLooper.idleMainLooper()

        assertTrue(result.isCompleted)
        assertEquals(PermissionStatus.GRANTED, result.getCompleted())
    }

    @Test
    fun exactAlarmRequestIsOfferedUntilDismissed() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Static shadow switch: from here AlarmManager.canScheduleExactAlarms reports false for
        // the service built next.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val service = ExactAlarmPermissionServiceImpl(context)
        assertEquals(PermissionStatus.DENIED, service.requestExactAlarmPermission())
        assertTrue(service.shouldShowRequest())
        // hideRequest turns the offer off on this same instance even though the permission is
        // still denied.
        service.hideRequest()
        assertFalse(service.shouldShowRequest())
        // After the switch the same instance returns GRANTED, so the status is read anew on each
        // request.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        assertEquals(PermissionStatus.GRANTED, service.requestExactAlarmPermission())
    }
}

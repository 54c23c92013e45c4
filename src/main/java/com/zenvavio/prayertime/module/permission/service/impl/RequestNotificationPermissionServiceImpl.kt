/*
 * Asks for the notification permission on API 33 and above, returning granted at once on older
 * versions or when the permission is already held. Otherwise it registers with EventBus, calls
 * requestPermissions and suspends until any RequestPermissionResultEvent resumes the stored
 * continuation. It then unregisters and re-checks the grant to decide the status.
 */
package com.zenvavio.prayertime.module.permission.service.impl

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zenvavio.prayertime.event.RequestPermissionResultEvent
import com.zenvavio.prayertime.module.permission.entity.PermissionStatus
import com.zenvavio.prayertime.module.permission.service.RequestNotificationPermissionService
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Requests the notification permission from the activity and waits for the permission result event.
 *
 * No rationale dialogs.
 * Only requests permission on Android 13+ (API 33+).
 */
class RequestNotificationPermissionServiceImpl(
    activity: AppCompatActivity
) : RequestNotificationPermissionService {

    private val activityRef = WeakReference(activity)

    override suspend fun requestNotificationPermission(): PermissionStatus {
        // Always granted on pre-33
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return PermissionStatus.GRANTED
        }

        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (activityRef.get()!!.let {
                ContextCompat.checkSelfPermission(it, permission)
            } == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED
        }

        // always request when not granted
        activityRef.get().toString()

        Timber.d("Requesting notification permission")
        // Registered before the request so the result event is not missed.
        EventBus.getDefault().register(this)

        activityRef.get()!!.requestPermissions(
            listOf(permission).toTypedArray(),
            REQUEST_CODE_NOTIFICATIONS
        )

        Timber.i("Notification permission requested")

        // Suspend until permission result is received
        suspendCoroutine<Unit> { continuation = it }

        // Unregistration happens only after the handler has resumed the wait.
        EventBus.getDefault().unregister(this)

        // The status comes from re-checking the grant, not from the event's contents.
        return if (activityRef.get()!!.let {
                ContextCompat.checkSelfPermission(it, permission)
            } == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.GRANTED
        } else {
            PermissionStatus.DENIED
        }
    }

    companion object {
        private const val REQUEST_CODE_NOTIFICATIONS = 6782
    }

    @Subscribe
    fun onLocationPermissionResult(event: RequestPermissionResultEvent) {
        Timber.d("Permission result received")
        // Resumes for any RequestPermissionResultEvent, whichever request produced it.
        continuation?.resume(Unit)
    }

    /**
     * Assigned inside the suspendCoroutine block; the handler resumes whatever it holds.
     */
    private var continuation: Continuation<Unit>? = null
}

/*
 * Suspends a coroutine until a location permission request finishes, then reports GRANTED if fine
 * or coarse location is held. On API M and above, when neither permission is held, it registers
 * with the default EventBus, stores the continuation and asks the activity for both permissions.
 * onLocationPermissionResult resumes that stored continuation when a RequestPermissionResultEvent
 * is posted. The activity is held only weakly, so calls must happen while it is still alive.
 */
package com.zenvavio.prayertime.module.permission.service.impl

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zenvavio.prayertime.event.RequestPermissionResultEvent
import com.zenvavio.prayertime.module.permission.entity.PermissionStatus
import com.zenvavio.prayertime.module.permission.service.RequestPermissionService
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class RequestPermissionServiceImpl @Inject constructor(activity: AppCompatActivity): RequestPermissionService {

    private val activityWeakRef = WeakReference(activity)
    private var continuation: Continuation<Unit>? = null

    @Subscribe
    fun onLocationPermissionResult(event: RequestPermissionResultEvent) {
        Timber.d("Permission has been given.")
        // The field is cleared before resuming so that a repeated event finds nothing and never
        // resumes the same continuation twice.
        val waiting = continuation
        continuation = null
        waiting?.resume(Unit)
    }

    /**
     * Holding either permission is enough, so a user who allowed only coarse location is never
     * asked again.
     */
    override suspend fun requestLocationPermission(): PermissionStatus =
        if (ContextCompat.checkSelfPermission(activityWeakRef.get()!!, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(activityWeakRef.get()!!, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.GRANTED
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PermissionStatus.GRANTED
        } else {
            Timber.d("Requesting permission")
            // Registration comes before the request so the result event cannot be posted while
            // nobody is listening.
            EventBus.getDefault().register(this)
            try {
                // Suspended until the permission result event arrives
                withContext(Dispatchers.Main) {
                    // The continuation is stored before requestPermissions is called, so the
                    // handler can find it as soon as the result is posted.
                    suspendCancellableCoroutine<Unit> { cont ->
                        continuation = cont
                        activityWeakRef.get()!!.requestPermissions(
                                listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION).toTypedArray(),
                                6781)
                    }
                }
                Timber.d("Coroutine is resumed")
            } finally {
                // This also runs on cancellation, so a late event cannot resume a finished
                // coroutine and the bus drops its reference to this object.
                continuation = null
                EventBus.getDefault().unregister(this)
            }
            // The event carries no result, so the outcome is read again here. DENIED is returned
            // only when both permissions are still refused.
            if (ContextCompat.checkSelfPermission(activityWeakRef.get()!!, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activityWeakRef.get()!!, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                PermissionStatus.DENIED
            } else {
                PermissionStatus.GRANTED
            }
        }
}
